/*
 * Routes one callback signature to many unrelated screen actions. Each instance holds a target
 * object and an integer kind, and invoke switches on kind to cast both the target and the single
 * argument to the types that branch expects. Depending on kind, the same class acts as a View
 * click listener, an event-bus or data observer, a Room statement binder or a bitmap pass-through.
 * Most branches either change UI state on the target directly or hand work to CoroutineLauncher on
 * a lifecycle scope. The kind must match the target type when the instance is built, because a
 * mismatch only shows up as a ClassCastException when invoke runs.
 */
package app.dispatch4

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import android.animation.ArgbEvaluator
import app.binding.ElectionBinding
import app.binding.PostActivityBinding
import app.binding.ReadNewsBinding
import app.dimen.NetworkUtils
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.NewsFeedAdapter
import app.newsdetail.NewsDetailViewModel
import app.newsdetail.RemoveNoInterestedJob
import app.popup.NewsMenuBuilder
import com.telrenia.android.localnews.R
import app.ui.base.DataResult
import app.user.NewsApiService
import app.cardnews.ClickHandler as ItemClickAction
import androidx.core.content.ContextCompat
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.MinNewsDeskWidget
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import coroutines.CoroutineLauncher
import push2.BitmapCallback as BitmapConsumer
import app.read.ReadMode
import share.image.TelegramShareLambda
import app.share.ShareItemType
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import ui.ElectionListCommitCallback
import app.dispatch4.ElectionCandidateH2hViewHolder as RecordListTypeToken

/**
 * Shared callback for many screens: [kind] selects the action and [target] is the object it acts on.
 */
class ViewActionHandler2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 10 handler with the view model as target, so invoke treats its argument as a
     * load failure for that model.
     */
    constructor(id: Long, viewModel: NewsDetailViewModel) : this(viewModel, 10)

    /**
     * Every branch casts p1 and target without checks, so the caller must pass the argument type
     * that kind expects. All branches return Unit except kind 8, which returns whatever
     * reportPushResult gives back. Kinds outside 0 to 28 fall through to the Me followed-media
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as View
                val holder = target as RecordListTypeToken
                // Picks the first candidate whose isRePublic() is true, casting each element
                // because candidates is typed loosely. If there is no such candidate, the click
                // does nothing.
                val candidate = holder.candidates.firstOrNull { (it as ElectionCandidateH2h).isRePublic() } as ElectionCandidateH2h?
                if (candidate != null) {
                    val context = holder.binding.root.context
                    // Only a FragmentActivity context logs the event and opens the candidate page;
                    // with any other context the click is a no-op.
                    if (context is FragmentActivity) {
                        Analytics.logEvent(
                            "Election_Candidates_Who_Click",
                            "from",
                            "CandidatesH2h",
                            "who",
                            candidate.name
                        )
                        ElectionCandidateActivity.Launcher.start(
                            context as Activity,
                            candidate.id
                        )
                    }
                }
                return Unit
            }
            1 -> {
                // p1 is the Uri of the prepared image, which is handed to the Telegram share
                // lambda together with the current share item.
                val it = p1 as Uri
                val activity = target as ShareAppActivity
                // The share channel is set only when the view model already holds a UI state;
                // while that state is null the received Uri is dropped.
                val value = activity.shareViewModel.uiState.value
                if (value != null) {
                    activity.initShareChannel(
                        "ImageTelegram",
                        TelegramShareLambda(activity, value.shareItem, it, 0)
                    )
                }
                return Unit
            }
            // Kind 2 reacts to an AddCommentEvent by asking the video adapter to update the
            // comment count for that news id, passing true.
            2 -> {
                (target as BaseVideoFragment).adapter.updateCommentCount(
                    (p1 as AddCommentEvent).commentInfo.newsId,
                    true
                )
                return Unit
            }
            3 -> {
                with(target as WeatherDetailActivity) {
                    val info = p1 as WeatherInfo
                    val headerResId = info.bgHeadResId
                    // Header background and icon come straight from resource ids on the
                    // WeatherInfo, before the description text is built off the main thread.
                    binding.headBg.setBackgroundResource(headerResId)
                    binding.weatherIcon.setImageResource(info.resId)
                    // The description job runs on Dispatchers.IO in the activity's lifecycle
                    // scope, so it is cancelled if the activity is destroyed first. The rest of
                    // this branch fills views synchronously.
                    CoroutineLauncher.launch(
                        lifecycleScope,
                        Dispatchers.IO,
                        null,
                        WeatherDetailActivity.WeatherDescriptionJob(info, this, null),
                        2
                    )
                    info.airComponents?.let { airComponents ->
                        val pm25 = airComponents.changePmToAqi()
                        val intAqi = pm25.toInt()
                        binding.aqiValue.text = "$intAqi"
                        val cqi = binding.cqiView
                        val max = cqi.maxValue
                        // Values above the gauge maximum are capped so progress never exceeds 1.
                        // For example, with maxValue 200 an AQI of 300 becomes 200, giving
                        // progress 200 / 200 = 1.0.
                        val clamped = if (intAqi > max) max else intAqi
                        cqi.progress = clamped.toFloat() / max
                        // Blend between the two colors of the AQI band the value falls into
                        if (clamped >= 0 && clamped < 50) {
                            val color = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_1)
                            val color1 = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_2)
                            cqi.progressColor = ArgbEvaluator().evaluate(intAqi / cqi.segmentSize, color, color1) as Int
                        } else if (50 <= clamped && clamped < 100) {
                            val color = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_2)
                            val color1 = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_3)
                            // Within a band, the blend fraction is the distance from the band
                            // start divided by the band width. An AQI of 75 gives (75 - 50) / 50 =
                            // 0.5, which is halfway from aqi_2 to aqi_3.
                            cqi.progressColor = ArgbEvaluator().evaluate((intAqi - 50) / 50.0f, color, color1) as Int
                        } else if (100 <= clamped && clamped < 150) {
                            val color = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_3)
                            val color1 = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_4)
                            cqi.progressColor = ArgbEvaluator().evaluate((intAqi - 100) / 50.0f, color, color1) as Int
                        } else {
                            val color = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_4)
                            val color1 = ContextCompat.getColor(cqi.context, com.telrenia.android.localnews.R.color.aqi_5)
                            // The last band is 100 units wide, so with maxValue 200 the highest
                            // fraction reached is (200 - 150) / 100 = 0.5.
                            cqi.progressColor = ArgbEvaluator().evaluate((clamped - 150) / 100.0f, color, color1) as Int
                        }
                        // The gauge flags are set only after a color is chosen. postInvalidate
                        // queues a redraw and may be called from any thread.
                        cqi.isDataReady = true
                        cqi.showProgress = true
                        cqi.postInvalidate()
                    }
                    // Each optional reading follows the same pattern: a non-null value shows its
                    // tile and fills it, while a null value hides the tile with GONE so it takes
                    // no space.
                    info.pop?.run {
                        binding.weatherRainFall.visibility = View.VISIBLE
                        binding.weatherRainFall.indexValue = info.rainProbability
                    } ?: let {
                        binding.weatherRainFall.visibility = View.GONE
                    }
                    info.uvi?.let {
                        binding.weatherUltraviolet.visibility = View.VISIBLE
                        val showUvi = info.showUvi
                        val uviUnit = info.getUviUnit(this)
                        val uviUnitColor = info.uviUnitColorInt
                        val item = binding.weatherUltraviolet
                        val itemBinding = item.binding
                        itemBinding.index.text = showUvi
                        itemBinding.unit.visibility = View.GONE
                        itemBinding.cardColor.visibility = View.VISIBLE
                        itemBinding.colorUnit.text = uviUnit
                        itemBinding.colorUnit.setBackgroundColor(uviUnitColor)
                        // The info button on the UV tile gets a kind 4 ItemClickAction bound to
                        // that tile.
                        itemBinding.info.setOnClickListener(ItemClickAction(item, 4))
                    } ?: let {
                        binding.weatherUltraviolet.visibility = View.GONE
                    }
                    info.visibility?.run {
                        binding.weatherVisibility.visibility = View.VISIBLE
                        binding.weatherVisibility.indexValue = info.visibilityKm
                    } ?: let {
                        binding.weatherVisibility.visibility = View.GONE
                    }
                    // Temperatures, humidity, dew point, pressure and the descriptions are filled
                    // only when main is present. Without it, those views keep their previous
                    // contents.
                    info.main?.let { weatherMain ->
                        binding.aqiLevel.text = weatherMain.getAqi(this)
                        binding.tempMax.text = weatherMain.maxTempWithUnit
                        binding.tempMin.text = weatherMain.minTempWithUnit
                        weatherMain.humidity?.run {
                            binding.weatherHumidity.visibility = View.VISIBLE
                            // humidity is a nullable property, so it is read again with safe
                            // calls. toInt drops any fractional part, so 67.8 is shown as 67.
                            val humidity = weatherMain.humidity?.toInt()?.toString() ?: ""
                            binding.weatherHumidity.indexValue = humidity
                        } ?: let {
                            binding.weatherHumidity.visibility = View.GONE
                        }
                        weatherMain.dewPoint?.run {
                            binding.weatherDewPoint.visibility = View.VISIBLE
                            val value = weatherMain.dewPointDes
                            val unit = WeatherConst.unit
                            val item = binding.weatherDewPoint
                            val itemBinding = item.binding
                            itemBinding.index.text = value
                            itemBinding.unit.text = unit
                            itemBinding.info.setOnClickListener(app.weather2.WeatherItemClickListener(item))
                        } ?: let {
                            binding.weatherDewPoint.visibility = View.GONE
                        }
                        weatherMain.pressure?.run {
                            binding.weatherAirPressure.visibility = View.VISIBLE
                            val pressure = weatherMain.pressure?.toInt()?.toString() ?: ""
                            binding.weatherAirPressure.indexValue = pressure
                        } ?: let {
                            binding.weatherAirPressure.visibility = View.GONE
                        }
                        binding.tempDes.text = weatherMain.tempDes
                        // A missing weather entry writes an empty description instead of leaving
                        // older text in place.
                        val weatherDes = info.weather?.getMainDesc(this) ?: ""
                        binding.weatherDesc.text = weatherDes
                        // humidityDes is overwritten only when a description exists; otherwise its
                        // previous text stays.
                        weatherMain.getHumidityDes(this)?.let {
                            binding.humidityDes.text = it
                        }
                    }
                    info.wind?.let { weatherWind ->
                        val des = weatherWind.getWindDes(this)
                        binding.windDes.text = des
                    }
                }
                return Unit
            }
            4 -> {
                with(target as LoginActivity) {
                    // p1 is the login result as a Boolean. The success or failure event is logged
                    // only when a source is set.
                    mSource?.let {
                        Analytics.logEvent(
                            if (p1 as Boolean) "Login_Success" else "Login_Fail",
                            "From",
                            it.from
                        )
                    }
                    // With autoLogin, success continues with skipNextPage(1) and failure with
                    // skipNextPage(2). Without autoLogin, only success calls skipNextPage, and a
                    // failure calls nothing.
                    if (autoLogin) {
                        if (p1 as Boolean)
                            skipNextPage(1)
                        else
                            skipNextPage(2)
                    } else if (p1 as Boolean) {
                        skipNextPage(1)
                    }
                }
                return Unit
            }
            5 -> {
                val p1 = p1 as SQLiteStatement
                val query = target as RoomSQLiteQuery
                // Binding types: 1 null, 2 long, 3 double, 4 string, 5 blob
                for (i in 1..query.argCount) {
                    when (query.bindingTypes[i]) {
                        1 -> {
                            p1.bindNull(i)
                        }
                        2 -> {
                            p1.bindLong(i, query.longBindings[i])
                        }
                        3 -> {
                            p1.bindDouble(i, query.doubleBindings[i])
                        }
                        4 -> {
                            // A string or blob slot that is marked with its type but holds null
                            // throws IllegalArgumentException instead of binding null.
                            p1.bindText(i, query.stringBindings[i] ?: throw IllegalArgumentException("Required value was null."))
                        }
                        5 -> {
                            p1.bindBlob(i, query.blobBindings[i] ?: throw IllegalArgumentException("Required value was null."))
                        }
                    }
                }
                return Unit
            }
            6 -> {
                (p1 as View)
                Analytics.logEvent("Read_Delete_Click")
                val value = ReadMode.DEL_MODE
                with(target as ReadNewsActivity) {
                    applyReadMode(value)
                    (binding as ReadNewsBinding).viewPager.run {
                        // Page 0 of the pager holds the news list and any other page holds the
                        // video list. Only the visible page is switched to delete mode, while
                        // applyReadMode updates the activity itself.
                        if (currentItem == 0) {
                            newsFragment.setReadMode(value)
                        } else {
                            videoFragment.setReadMode(value)
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val pair = p1 as Pair<Int?, News?>?
                val errorCode = pair?.first
                val news = pair?.second
                // A missing news item means the load failed. Error code -5007 selects the
                // App_RemovedShorts message, and any other code, or no code at all, selects the
                // generic load-failure message.
                if (news == null) {
                    if (errorCode != null && errorCode == -5007) {
                        ViewUtils.showToast(R.string.App_RemovedShorts)
                    } else {
                        ViewUtils.showToast(R.string.App_Content_loadingfailed)
                    }
                } else {
                    with(target as MyContentCommentVideoFragment) {
                        val userId = (userIdLazy.value as Number).toLong()
                        // A user id of 0 opens the video with source My_Content, and any other id
                        // opens it with UserProfile; the news id is passed either way.
                        if (userId == 0L) {
                            VideoDetailActivity.Launcher.start(
                                this.requireActivity(),
                                "My_Content",
                                news.newsId
                            )
                        } else {
                            VideoDetailActivity.Launcher.start(
                                this.requireActivity(),
                                "UserProfile",
                                news.newsId
                            )
                        }
                    }
                }
                return Unit
            }
            8 -> {
                // Here p1 is the API service and target is the parameter map passed to
                // reportPushResult, whose result becomes the return value of invoke.
                return with(p1 as NewsApiService) {
                    reportPushResult(target as HashMap<String, Any>)
                }
            }
            9 -> {
                val event = p1 as NoInterestedEvent
                with(target as BaseNewsContentFragment<*>) {
                    // Removal runs in the view lifecycle scope, so it stops when the fragment's
                    // view is destroyed even if the fragment itself lives on.
                    CoroutineLauncher.launch(
                        viewLifecycleOwner.lifecycleScope,
                        null,
                        null,
                        RemoveNoInterestedJob(this, event, null),
                        3
                    )
                }
                return Unit
            }
            10 -> {
                // Any failure posts a DataResult with a null payload, so observers of
                // fullNewsResult see an empty result instead of a stale one. The exception itself
                // is not forwarded, and postValue allows the call from a background thread.
                val p1 = p1 as Throwable
                p1.message
                (target as NewsDetailViewModel).fullNewsResult.postValue(DataResult(null))
                return Unit
            }
            11 -> {
                p1 as View
                with(target as NewsLinkActivity) {
                    // The menu is built on the first click and kept in loadJob, with a kind 8
                    // ViewActionCallback on this activity as its callback. Later clicks reuse it
                    // and show it under the toolbar anchor, which is skipped if the activity is
                    // finishing or destroyed.
                    if (loadJob == null) {
                        loadJob = NewsMenuBuilder.buildNewsMenu(
                            news,
                            this,
                            false,
                            mToolbarBinding.menuAnchor,
                            ViewActionCallback(this, 8)
                        )
                    } else if (!isFinishing && !isDestroyed) {
                        loadJob?.showBelow(mToolbarBinding.menuAnchor)
                    }
                }
                return Unit
            }
            12 -> {
                p1 as RefreshPowerEvent
                with(target as ProductFragment) {
                    // A RefreshPowerEvent only re-runs selectYearProduct in the fragment's
                    // lifecycle scope; the event's fields are not read.
                    CoroutineLauncher.launch(
                        lifecycleScope,
                        null,
                        null,
                        { selectYearProduct() },
                        3
                    )
                }
                return Unit
            }
            // Kind 13 passes the received bitmap unchanged to the BitmapConsumer target.
            13 -> {
                (target as BitmapConsumer).invoke(p1 as Bitmap)
                return Unit
            }
            14 -> {
                val p1 = p1 as BlockUserEvent
                with(target as CommentListFragment) {
                    val value = p1
                    // The event is captured in a local before launching, so the suspend block
                    // works on exactly the event that arrived.
                    CoroutineLauncher.launch(
                        lifecycleScope,
                        null,
                        null,
                        { blockUserSuspend(value) }, 3
                    )
                }
                return Unit
            }
            15 -> {
                val event = p1 as BlockMediaEvent
                with(target as SearchMediasFragment) {
                    // Like kind 9, this uses the view lifecycle scope, so the list update is
                    // dropped once the view is gone.
                    CoroutineLauncher.launch(
                        viewLifecycleOwner.lifecycleScope,
                        null,
                        null,
                        { removeBlockedMedia(event) },
                        3
                    )
                }
                return Unit
            }
            16 -> {
                p1 as View
                Analytics.logEvent("Widget_Add_Click", "From", "Me")
                val source = DeskWidgetHelper.WidgetType.Me
                val activity = target as DeskWidgetQuickAddActivity
                // Requests a MinNewsDeskWidget with type Me and then sets fromWidget on the
                // activity. The outcome of the request is not checked here.
                DeskWidgetHelper.addWidget(
                    activity,
                    MinNewsDeskWidget::class.java,
                    source
                )
                activity.fromWidget = true
                return Unit
            }
            17 -> {
                p1 as View
                with(target as BannedTipDialog) {
                    // The dismiss callback is cleared before dismissing, so the dismissal runs
                    // with no callback set. dismissAllowingStateLoss does not throw when the state
                    // has already been saved.
                    this.dismissCallback = null
                    dismissAllowingStateLoss()
                }
                return Unit
            }
            18 -> {
                p1 as View
                with(target as ContactDialogFragment) {
                    dismissAllowingStateLoss()
                }
                return Unit
            }
            19 -> {
                p1 as View
                with(target as HintRewardWithoutAdPop) {
                    dismiss()
                }
                return Unit
            }
            20 -> {
                (target as LocationPermissionDialog).onActionClicked(p1 as View)
                return Unit
            }
            21 -> {
                p1 as View
                with(target as NoticeListMoreDialog) {
                    // The dialog is dismissed first, and then onDelClick receives the notice the
                    // dialog was shown for.
                    dismissAllowingStateLoss()
                    onDelClick.invoke(notice)
                }
                return Unit
            }
            22 -> {
                (p1 as View)
                (target as RateDialogFragment).selectRating(2)
                return Unit
            }
            23 -> {
                p1 as View
                val reportCommentDialog = target as ReportCommentDialog
                // The event is logged with the chosen report reason before the hide job starts.
                Analytics.logEvent(
                    "Comment_Report_HideThisComment_Click",
                    "ObjType",
                    reportCommentDialog.getReportReason()
                )
                with(reportCommentDialog) {
                    // The job runs in the host activity's lifecycle scope rather than the
                    // dialog's, so it is not cancelled when the dialog it dismisses goes away.
                    CoroutineLauncher.launch(
                        requireActivity().lifecycleScope,
                        null,
                        null,
                        ReportCommentDialog.HideCommentAndDismiss(
                            this,
                            null
                        ), 3
                    )
                }
                return Unit
            }
            24 -> {
                p1 as View
                (target as ShareDialog).onShareItemClicked(
                    ShareItemType.ITEM_FACEBOOK_MESSENGER
                )
                return Unit
            }
            25 -> {
                with(target as ElectionDiscussFragment) {
                    // Whether a pull-to-refresh was active is read before the spinner is stopped.
                    // That flag is handed to the commit callback so it can act on it once the list
                    // is applied.
                    val haveRefreshed = binding?.swipeRefresh?.isRefreshing ?: false
                    binding?.swipeRefresh?.isRefreshing = false
                    // A null or empty list shows the network error and hides the add button when
                    // offline. When online it shows the empty view and leaves the add button as it
                    // was.
                    if ((p1 as Collection<*>?).isNullOrEmpty()) {
                        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                            addButton?.visibility = View.GONE
                            showNetworkError()
                        } else {
                            showEmptyView()
                        }
                    } else {
                        addButton?.visibility = View.VISIBLE
                        hideEmptyView()
                        // The adapter is marked before submitList so the marking is already in
                        // place when the new list is applied.
                        adapter?.markNativeRefresh()
                        (adapter as ListAdapter<Any?, *>?)?.submitList(
                            p1 as List<Any?>,
                            ElectionListCommitCallback(haveRefreshed, this)
                        )
                    }
                }
                return Unit
            }
            26 -> {
                p1 as View
                var authModel: ThirdAuthModel? = null
                try {
                    // Any failure while reading or parsing the stored auth data leaves authModel
                    // null, which counts as logged out. An empty string also parses to null with
                    // Gson, with the same result.
                    val authJson = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    authModel = f0_2.getGson().fromJson(authJson, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                val isLogin = authModel != null
                with(target as PostActivity) {
                    val text = binding.etContent.text
                    // State is NoData when the content is empty; otherwise it is DataAfter_Login
                    // or DataBefore_Login, depending on whether auth data was found.
                    val result = if (text.isNullOrEmpty()) "NoData" else {
                        if (isLogin) "DataAfter_Login" else "DataBefore_Login"
                    }
                    Analytics.logEvent(
                        "Post_Cancel_Click",
                        "from",
                        loginSource.from,
                        "State",
                        result
                    )
                    // Back navigation runs after the event is logged, whatever the state was.
                    onBackPressed()
                }
                return Unit
            }
            27 -> {
                (p1 as View)
                (target as SelectSubjectActivity).finish()
                return Unit
            }
            28 -> {
                p1 as FollowCityEvent
                with(target as MainLocalFragment) {
                    // A FollowCityEvent only triggers RefreshFollowedCity in the view lifecycle
                    // scope; the event is not passed on.
                    CoroutineLauncher.launch(
                        viewLifecycleOwner.lifecycleScope,
                        null,
                        null,
                        MainLocalFragment.RefreshFollowedCity(this, null),
                        3
                    )
                }
                return Unit
            }
            else -> {
                p1 as View
                Analytics.logEvent("Me_Followed_Click")
                val activity: Activity? = (target as MeFragment).requireActivity()
                if (activity != null) {
                    // Opens FollowedMediaActivity with intent_param_arg set to Me, after the click
                    // has been logged.
                    val intent = Intent(activity, FollowedMediaActivity::class.java)
                    intent.putExtra("intent_param_arg", "Me")
                    activity.startActivity(intent)
                }
                return Unit
            }
        }
    }
}
