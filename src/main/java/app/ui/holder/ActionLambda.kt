/*
 * Runs one of thirteen single-argument callbacks, chosen by `kind`, and casts `target`, `payload`
 * and the call argument to whatever that branch needs, so a single class serves many click
 * handlers, request builders and data callbacks. Branches that take a View handle taps: they mark
 * a notice read, follow a tag, expand a web detail page, log analytics events or open screens.
 * Branches 1 and 8 build a request map and return the service call's result, and every other
 * branch returns Unit. The final branch builds the preference settings screen: it reads the cached
 * top-category list, groups the categories under it and installs the adapter. If an argument does
 * not match the type its branch expects, the cast throws ClassCastException.
 */
package app.ui.holder

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.AppSettingBinding
import app.binding.FsiPermissionBinding
import app.binding.NewsWebBinding
import databinding.ActivityPreferenceSettingsBinding
import app.binding.ReadingMasterBinding
import app.comment.ui.CommentViewHolder
import app.db.impl.PopRecommendDaoImpl
import app.dimen.Analytics
import app.dimen.CacheStore
import feed.LikeNorAdapter as NewsListAdapter2
import app.feed.NoticeListAdapterState
import app.feed.PreferenceCheckAdapter
import app.language.LanguageUtil
import app.res2.StringRes
import app.settings.CategoryToggleHandler
import app.settings.NewsTopCategoryTypeToken
import app.ui.base.ClickEvent
import app.user.NewsApiService
import app.user.UserCenter
import bp.r_2
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.PopRecommendShowNews
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.FsiPermissionDialog
import com.telrenia.android.localnews.ui.dialog.PermissionShowTask
import com.telrenia.android.localnews.ui.dialog.ReadingMasterDialogFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tencent.mmkv.MMKV
import java.util.Locale
import s4.b_2
import ui.ElectionDiscussViewModel
import `is`.i_2

/**
 * Each instance is bound to one branch when it is built. `target` and `payload` are captured at
 * construction, and only `arg` arrives at invoke time.
 */
class ActionLambda(val kind: Int, val target: Any?, val payload: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val view = arg as View
            val notice = payload as Notice
            val holder = target as NoticeHolder
            // The notice is marked read, which clears the row background and persists the state,
            // before the holder's click handler receives the view, the notice and the Feeds click
            // type.
            holder.markRead(notice)
            (holder.onClickLister)(view, notice, NoticeListAdapterState.ClickType.Feeds)
            Unit
        }
        1 -> {
            val service = arg as NewsApiService
            val map = HashMap<String, Any>()
            map["token"] = target as String
            // TextUtils.isEmpty is true for null or empty, so refresh_mode is 0 while the fragment
            // has no lastLoadMark and 1 once it holds one. For example, a null mark sends 0 and
            // any non-empty mark sends 1.
            if (TextUtils.isEmpty((payload as HomeVideoFragment).lastLoadMark)) map["refresh_mode"] = 0
            else map["refresh_mode"] = 1
            service.fetchShortVideoFeed(map)
        }
        2 -> {
            val view = arg as View
            val tag = (target as TopicFragment.ItemHolder).tag
            // A holder without a tag ignores the tap. Otherwise a FollowTagTask for this fragment
            // and tag is passed to i_2.c together with the fragment's lifecycleScope.
            if (tag != null) {
                val fragment = payload as TopicFragment
                i_2.c(fragment.lifecycleScope, null, null, TopicFragment.FollowTagTask(fragment, tag, null), 3)
            }
            Unit
        }
        3 -> {
            val view = arg as View
            val fragment = target as NewsContentWebFragment
            val binding = payload as NewsWebBinding
            // The whole expansion runs only while the scroll container is not expanded, so a tap
            // on an already expanded page changes nothing.
            if (!binding.scrollContainer.expanded) {
                Analytics.logEvent("WebDetail_See_Full")
                val webView = binding.newsWebView
                webView.fullHeightMode = true
                binding.tvSeeFullPage.visibility = View.GONE
                binding.viewCover.visibility = View.GONE
                fragment.webViewExpandable = true
                // If the visible height is larger than the measured content, the content height is
                // raised to match. For example, visible 1800 and content 1200 set the content to
                // 1800. A visible height of 0 or less leaves the content height untouched.
                val visibleHeight = fragment.visibleHeightPx
                val contentHeight = webView.webContentHeight
                if (visibleHeight > 0 && visibleHeight > contentHeight) {
                    webView.webContentHeight = visibleHeight
                }
                val container = binding.scrollContainer
                // The container's scrollY is saved and a restore is flagged. The container then
                // jumps to the top, with any fling aborted both before and after scrollTo so no
                // running animation moves it again. Finally the saved offset is applied to the web
                // view, so the same content stays in view.
                fragment.lastMeasuredOffset = container.scrollY
                fragment.pendingScrollRestore = true
                container.scroller.abortAnimation()
                container.scrollTo(0, 0)
                container.scroller.abortAnimation()
                webView.scrollTo(0, fragment.lastMeasuredOffset)
            }
            Unit
        }
        4 -> {
            val view = arg as View
            val handler = (target as NewsListAdapter2.Holder).onClickListener
            // Forwards the tap to the holder's listener with the NEWS click type.
            handler.invoke(view, payload as UserContent, NewsListAdapter2.ContentClickType.NEWS)
            Unit
        }
        5 -> {
            val connection = arg as b_2
            (target as PopRecommendDaoImpl).__insertAdapterOfPopRecommendShowNews.insert(connection, payload as PopRecommendShowNews)
            Unit
        }
        6 -> {
            val view = arg as View
            val dialog = target as FsiPermissionDialog
            // The skip event is logged on every tap, tagged with the dialog's location label.
            Analytics.logEvent("FullScreen_Permission_Skip", "location", dialog.locationLabel())
            val binding = payload as FsiPermissionBinding

            // The show event and task fire only the first time the second check is revealed.
            if (binding.clSecondCheck.visibility != View.VISIBLE) {
                dialog.skipPop = true
                Analytics.logEvent("FullScreen_Permission_Show", "location", dialog.locationLabel())
                // The second check section is shown only after skipPop is set and the task is
                // handed to i_2.c. Because the section is then visible, the next tap skips this
                // block and logs only the skip event.
                i_2.c(dialog.lifecycleScope, null, null, PermissionShowTask(dialog, null), 3)
                binding.clSecondCheck.visibility = View.VISIBLE
            }
            Unit
        }
        7 -> {
            val view = arg as View
            val classFlags = TaskActivity.DEFAULT_FLAGS
            val context = (target as ReadingMasterBinding).root.context
            // TaskActivity is opened from the binding root's context with the source
            // "ActivityDialog". The dialog is then dismissed with state loss allowed, so
            // dismissing after the host has saved its state does not throw.
            TaskActivity.Launcher.launch(context, "ActivityDialog", false)
            Analytics.logEvent("RewardsCenter_EventPop_Click")
            (payload as ReadingMasterDialogFragment).dismissAllowingStateLoss()
            Unit
        }
        8 -> {
            val service = arg as NewsApiService
            val map = HashMap<String, Any>()
            // The view model's keyword is sent as the token. support_part is added only when the
            // payload is non-null, and refresh_mode is fixed at 1.
            map["token"] = (target as ElectionDiscussViewModel).keyword
            val supportPart = payload as String?
            if (supportPart != null) map["support_part"] = supportPart
            map["refresh_mode"] = 1
            service.searchElectionNews(map)
        }
        9 -> {
            val view = arg as View
            val subject = (target as PostActivity.SubjectHolder).subject
            // A holder whose subject is null ignores the tap. Otherwise the subject is added as a
            // selected tag on the PostActivity payload.
            if (subject != null) {
                val companion = PostActivity.Companion
                (payload as PostActivity).addSelectTag(subject)
            }
            Unit
        }
        10 -> {
            val view = arg as View
            val holder = target as CommentViewHolder
            val newsItem = holder.binding.itemBinding.newsItemBinding
            // Both background resets happen only when the nested news item binding exists. The
            // comment click is forwarded either way.
            if (newsItem != null) newsItem.tagLayout.setBackgroundColor(0)
            if (newsItem != null) newsItem.contentLayout.setBackgroundResource(0)
            holder.onClickListener.invoke(view, payload as Comment, ClickEvent.CLICK_COMMENT)
            Unit
        }
        11 -> {
            val view = arg as View
            val defaultIndex = AppSettingActivity.DEFAULT_INDEX
            val isClick = try {
                // A failed MMKV read counts as not clicked, so the badge is cleared again on this
                // tap.
                MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
            } catch (error: Exception) {
                error.toString()
                false
            }
            val activity = payload as AppSettingActivity?
            if (!isClick) {
                try {
                    MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                } catch (error: Exception) {
                    error.toString()
                }
                (target as AppSettingBinding).badgeView.setBadgeVisible(false)
                AppSettingActivity.postRefreshTabBadge()
            }
            // Navigation needs the activity payload; with null, only the badge handling runs. The
            // extra marks the "Me" entry point.
            if (activity != null) {
                val intent = Intent(activity, PreferenceSettingsActivity::class.java)
                intent.putExtra("KEY_FROM", "Me")
                activity.startActivity(intent)
            }
            Unit
        }
        else -> {
            // `arg` holds the fetched categories, `target` the settings activity, and `payload`
            // the previously checked ids, which may be null.
            val categories = arg as List<NewsCategory>
            val initialIndex = PreferenceSettingsActivity.INITIAL_INDEX
            val topList = ArrayList<NewsTopCategory>()
            var tempValue: String = ""
            var throwable: Throwable? = null
            try {
                // The entry count is read from the "_array_index" key and each entry from the base
                // key plus its index, with empty strings skipped. An exception ends the loop, but
                // entries parsed before it stay in topList. tempValue keeps the last string read
                // so the report can show the failing entry.
                val size = CacheStore.getInt("key_cache_news_media_category_top_list_v2" + "_array_index")
                for (idx in 0 until size) {
                    tempValue = CacheStore.getString("key_cache_news_media_category_top_list_v2" + idx)
                    if (!TextUtils.isEmpty(tempValue)) {
                        topList.add(f0_2.getGson().fromJson<NewsTopCategory>(tempValue, NewsTopCategoryTypeToken().type))
                    }
                }
            } catch (error: Throwable) {
                throwable = error
            }
            // After a failure, the user and the failing value are attached to a Crashlytics
            // report. Every indexed entry and the count are then removed, so the next read starts
            // empty. Errors during this cleanup are swallowed.
            if (throwable != null) {
                // Report the broken cache entry and clear it
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val user = UserCenter.getUser()
                    val userInfo = if (user != null) user.toString() else ""
                    crashlytics.setCustomKey("User", userInfo)
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key " + "key_cache_news_media_category_top_list_v2" + ", tempValue " + tempValue + ", class " + NewsTopCategory::class)
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    val mmkv = MMKV.defaultMMKV()
                    val size = CacheStore.getInt("key_cache_news_media_category_top_list_v2" + "_array_index")
                    for (index in 0 until size) {
                        mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2$index")
                    }
                    mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2" + "_array_index")
                } catch (error: Exception) {
                    error.toString()
                }
            }
            val filtered = ArrayList<NewsCategory>()
            for (category in categories) {
                // Every category with id 1801 is left out of tempCategories.
                if (category.id != 1801) filtered.add(category)
            }
            val activity = target as PreferenceSettingsActivity
            activity.tempCategories = filtered
            val selected = activity.selectedCategories
            val checkedIds = payload as ArrayList<Number>?
            if (checkedIds != null) {
                for (number in checkedIds) {
                    val id = number.toInt()
                    for (category in activity.tempCategories) {
                        if (id == category.id) {
                            category.isCheck = true
                            selected.add(category)
                            break
                        }
                    }
                }
            }
            val tempCategories = activity.tempCategories
            val copied = ArrayList<NewsCategory>(r_2.m(tempCategories, 10))
            for (category in tempCategories) {
                copied.add(category.deepCopy())
            }
            // originPreferences gets deepCopy() of every temp category, taken after the checked
            // flags are set.
            activity.originPreferences = copied
            // Fixed entries come before the user's selection, in this order: For You, Top News,
            // optional trend, at most one language entry, then Latest, each marked checked. For
            // example, "jp" with the trend flag off gives For You, Top News, earthquake, Latest,
            // then the selected categories.
            val ordered = ArrayList<NewsCategory>()
            val forYouTitle = ArrayList<CategoryName>().apply {
                add(CategoryName("default", activity.getString(StringRes.App_Home_Foryou)))
            }
            val forYou = NewsCategory(0, 0, forYouTitle)
            forYou.isCheck = true
            ordered.add(forYou)
            val topNewsTitle = ArrayList<CategoryName>().apply {
                add(CategoryName("default", activity.getString(StringRes.App_Top_News)))
            }
            val topNews = NewsCategory(0, 0, topNewsTitle)
            topNews.isCheck = true
            ordered.add(topNews)
            // A failed read of the trend flag counts as off, so the trend entry is omitted.
            val isGoogleTrendEnabled = try {
                MMKV.defaultMMKV().decodeBool("mmkv_key_google_trend_check", false)
            } catch (error: Exception) {
                error.toString()
                false
            }
            if (isGoogleTrendEnabled) {
                val googleTitle = ArrayList<CategoryName>().apply {
                    add(CategoryName("default", activity.getString(StringRes.App_News_Trend)))
                }
                val googleTrend = NewsCategory(0, 0, googleTitle)
                googleTrend.isCheck = true
                ordered.add(googleTrend)
            }
            val userLanguage = LanguageUtil.getUserLanguage()
            // Locale.US.language is "en", so English users get the safety warning entry. Languages
            // other than the four listed add no language entry.
            when {
                userLanguage == Locale.US.language -> {
                    val title = ArrayList<CategoryName>().apply {
                        add(CategoryName("default", activity.getString(StringRes.App_US_SafetyWarning)))
                    }
                    val safety = NewsCategory(0, 0, title)
                    safety.isCheck = true
                    ordered.add(safety)
                }
                userLanguage == "jp" -> {
                    val title = ArrayList<CategoryName>().apply {
                        add(CategoryName("default", activity.getString(StringRes.App_JP_Earthquake)))
                    }
                    val earthquake = NewsCategory(0, 0, title)
                    earthquake.isCheck = true
                    ordered.add(earthquake)
                }
                userLanguage == "kr" -> {
                    val title = ArrayList<CategoryName>().apply {
                        add(CategoryName("default", activity.getString(StringRes.App_KR_CardNews)))
                    }
                    val cardNews = NewsCategory(0, 0, title)
                    cardNews.isCheck = true
                    ordered.add(cardNews)
                }
                userLanguage == "pt_br" -> {
                    val title = ArrayList<CategoryName>().apply {
                        add(CategoryName("default", activity.getString(StringRes.App_BR_Lottery)))
                    }
                    val lottery = NewsCategory(0, 0, title)
                    lottery.isCheck = true
                    ordered.add(lottery)
                }
            }
            val latestTitle = ArrayList<CategoryName>().apply {
                add(CategoryName("default", activity.getString(StringRes.App_Home_Latest)))
            }
            val latest = NewsCategory(0, 0, latestTitle)
            latest.isCheck = true
            ordered.add(latest)
            ordered.addAll(selected)
            val categoriesByTop = activity.categoriesByTop
            // The full ordered list becomes the bucket for activity.allCategory.
            categoriesByTop.put(activity.allCategory, ordered)
            val othersSource = ArrayList<NewsCategory>()
            // Only unchecked categories are grouped under top categories. Checked ones appear only
            // in the allCategory list.
            for (category in activity.tempCategories) {
                if (!category.isCheck) othersSource.add(category)
            }
            for (category in othersSource) {
                // Each unchecked category goes into the bucket of the first top category whose
                // categoryTopId matches, and the bucket is created on first use. For example,
                // categories A and B with top id 7 end up together in one bucket for top category
                // 7. A category with no matching top category lands in no bucket.
                for (topCategory in topList) {
                    if (category.categoryTopId == topCategory.categoryTopId) {
                        if (categoriesByTop.containsKey(topCategory)) {
                            val bucket = categoriesByTop.get(topCategory)
                            if (bucket != null) bucket.add(category)
                        } else {
                            val bucket = ArrayList<NewsCategory>()
                            bucket.add(category)
                            categoriesByTop.put(topCategory, bucket)
                        }
                        break
                    }
                }
            }
            // The toggle handler receives the parsed topList. The adapter is attached to
            // contentList before the grouped map is submitted.
            val actions = CategoryToggleHandler(activity, topList)
            activity.adapter = PreferenceCheckAdapter(activity, actions)
            (activity.binding as ActivityPreferenceSettingsBinding).contentList.setAdapter(activity.adapter)
            val adapter = activity.adapter
            if (adapter != null) {
                adapter.submitCategories(categoriesByTop)
            }
            Unit
        }
    }
}
