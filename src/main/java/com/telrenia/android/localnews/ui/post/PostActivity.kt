/*
 * Implements a post composer screen. A post holds text of at least maxLength characters, up to
 * nine pictures or one quoted news or video item, up to nine subject tags and a city; election
 * modes instead show a faction choice and keep only text, city and faction. Each mode's draft is
 * stored as JSON under its own MMKV key, and initData restores it. The companion start methods can
 * seed the normal draft with a tag or a quote before launching. Pickers report back through
 * activity-result launchers that update the adapters and the binding. postContent checks the text
 * off the main thread and then calls PostViewModel, whose LiveData outcomes dismiss the loading
 * dialog and, on success, clear the draft and close the screen.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogActivity
import com.android.billingclient.api.f0_2
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.widget.post.QuoteNewsView
import com.telrenia.android.localnews.widget.post.QuoteVideoView
import com.tencent.mmkv.MMKV
import databinding.PicItemBinding
import app.binding.PostActivityBinding
import app.binding.SubjectItemBinding
import app.decoration.CityItemDecoration as TagSpaceDecoration
import app.helper.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.post.PostBackPressedCallback
import app.callbacks.ClickActionHandler
import post.PostTouchListener
import app.post.PostViewModel
import ui.FactionType
import app.dimen.Analytics
import app.dimen.CacheStore
import utils.ContentValidator
import utils.KeyboardListener
import util.LinkSpan
import app.dimen.click
import app.dimen.ViewUtils
import app.decoration.GridSpacingItemDecoration as SpaceDecoration

class PostActivity : BaseDialogActivity<PostActivityBinding>() {

    companion object {
        /**
         * Reads the flag that start and startWithQuote set before opening the screen. A storage
         * failure is swallowed and reported as not shown.
         */
        fun hasShownHint(): Boolean {
            var shown = false
            try {
                shown = MMKV.defaultMMKV().decodeBool("mmkv_key_hint_post", false)
            } catch (e: Exception) {
                e.toString()
            }
            return shown
        }

        /**
         * Modes 1 and 3 are the election modes; initView maps them to the Election and
         * NewsDetailElection login sources. Every other mode, 0 included, composes a normal post.
         */
        fun isElectionMode(modType: Int): Boolean {
            return modType == 1 || modType == 3
        }

        /**
         * Opens the composer in modType, optionally putting subjectResp first in the saved normal
         * draft's tags before the screen reads that draft in initData.
         */
        fun start(context: Context, modType: Int = 0, subjectResp: SubjectResp? = null) {
            try {
                // Marks the post hint as shown on every launch, whether or not a subject is
                // passed.
                MMKV.defaultMMKV().encode("mmkv_key_hint_post", true)
            } catch (e: Exception) {
                e.toString()
            }

            if (subjectResp != null) {
                Analytics.logEvent("Post_Keytopic_Click")
                // A missing stored value leaves json empty. Any parse exception turns into a null
                // draft, so a broken cache falls back to a fresh draft rather than failing the
                // launch.
                val cached: PostDraft? = try {
                    var json = ""
                    try {
                        val value = MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
                        if (value != null) {
                            json = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    f0_2.getGson().fromJson(json, PostDraft::class.java) as PostDraft?
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // The fresh draft starts with no text, pictures or tags, the current city, no
                // faction and no quote.
                val draft = cached ?: PostDraft(
                    "",
                    emptyList(),
                    emptyList(),
                    CityLocator.helper.getCurrentCity(),
                    FactionType.NULL,
                    null
                )
                // The new subject goes in front of the draft's existing tags, and the list is then
                // cut to nine, the same limit addSelectTag applies. For example, with nine saved
                // tags the draft keeps the new one plus the first eight old ones, and the ninth is
                // dropped.
                val tmpTagList = ArrayList<SubjectResp>()
                tmpTagList.add(subjectResp)
                tmpTagList.addAll(draft.selectTagList)
                draft.selectTagList = tmpTagList.take(9)
                // Writes back under the normal-post key, which initData reads when the mode is not
                // an election mode.
                CacheStore.put(draft, "key_post_cache_nor_post")
            }

            Intent(context, PostActivity::class.java).apply {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // initView reads this extra back into modeType, with 0 as the default.
                putExtra("key_ex_mode_type", modType)
            }.also {
                context.startActivity(it)
            }
        }

        /**
         * Puts news into the normal draft as its quote and then opens the composer in mode 0.
         * initData restores that draft and shows the matching quote view.
         */
        fun startWithQuote(context: Context, news: News) {
            try {
                MMKV.defaultMMKV().encode("mmkv_key_hint_post", true)
            } catch (e: Exception) {
                e.toString()
            }
            val draft: PostDraft? = try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                f0_2.getGson().fromJson(json, PostDraft::class.java) as PostDraft?
            } catch (e: Exception) {
                e.toString()
                null
            }
            // With no usable saved draft, a fresh one is written carrying only the quote, with
            // empty text and the current city.
            if (draft == null) {
                CacheStore.put(
                    PostDraft("", emptyList(), emptyList(), CityLocator.helper.getCurrentCity(), FactionType.NULL, news),
                    "key_post_cache_nor_post"
                )
            } else {
                // A quote replaces any picked pictures
                if (draft.imgList.isNotEmpty()) {
                    // Pictures and a quote are exclusive throughout this screen. Picking a quote
                    // hides the picture list, and restored pictures hide the link button.
                    draft.imgList = emptyList()
                }
                // Text, tags and city of an existing draft are kept; only the quote changes.
                draft.news = news
                CacheStore.put(draft, "key_post_cache_nor_post")
            }
            // Called without a subject, so start leaves the tags that were just written untouched.
            start(context)
        }
    }

    /**
     * Set from the intent extra in initView. isElectionMode, saveDraft, cacheDraft, initData and
     * postContent all branch on it, so initView must run before them.
     */
    var modeType = 0
    /**
     * Held so that onDestroy can detach the global layout listener it installs.
     */
    private var keyboardListener: KeyboardListener? = null
    /**
     * Updated by the keyboard listener. While true, requestFocusDelayed does not ask for the
     * keyboard again.
     */
    private var focusPending = false

    /** The keyboard's visibility (focusPending) under the name the keyboard callback uses. */
    var keyboardVisible: Boolean
        get() = focusPending
        set(value) {
            focusPending = value
        }

    /** Where the text was last touched (y in the scroll view's content, set by PostTouchListener); -1 when none. */
    var pendingScrollY = -1f
    private var pendingFlag = false
    /**
     * Derived from modeType in initView and logged as the Post_Show source.
     */
    var loginSource = LoginActivity.From.Ugc

    /**
     * Supplies the subject suggestions, sends the post and reports postResult and postError back
     * to this screen.
     */
    val viewModel by viewModels<PostViewModel>()
    /**
     * Holds the chosen picture Uris and shows an add slot while fewer than nine are chosen.
     */
    val picAdapter by lazy { PicAdapter() }
    /**
     * The chosen tags, shown with a close icon; its list is what is posted and saved.
     */
    val selectTagAdapter by lazy { SubjectAdapter(true) }
    /**
     * The suggested tags loaded by the view model. Tapping one adds it to selectTagAdapter.
     */
    val tagAdapter by lazy { SubjectAdapter(false) }

    /**
     * Starts at the current located city. The city picker or a restored draft replaces it, and it
     * is posted and saved with the draft.
     */
    var city: City = CityLocator.helper.getCurrentCity()
    private var ratio = -1f
    /**
     * Used as the least number of characters a post needs. postContent refuses shorter text, and
     * updateCounter colours the counter and the post button by it.
     */
    val maxLength = 30

    /**
     * When the launched activity returns RESULT_OK, postContent runs again with the current text
     * and selections.
     */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            postContent()
        }
    }

    /**
     * The picker returns the original-size switch and the full new selection. A non-empty result
     * replaces the old pictures rather than adding to them, and the link button is hidden because
     * pictures and a quote are exclusive.
     */
    private val picPickerLauncher = registerForActivityResult(SelectPicActivity.PicListContract()) { (isOriginal, uris) ->
        if (!uris.isNullOrEmpty()) {
            selectedFlag = isOriginal
            picAdapter.pics.clear()
            picAdapter.pics.addAll(uris)
            picAdapter.notifyDataSetChanged()
            getBinding().mbLink.visibility = View.GONE
        }
    }

    /**
     * The result is one subject. Removing it before adding keeps it in the list only once and
     * moves it to the end. The suggestion list is refreshed too, because its colours depend on
     * which subjects are selected.
     */
    val subjectLauncher = registerForActivityResult(SelectSubjectActivity.SubjectSelectContract()) { list ->
        if (list != null) {
            selectTagAdapter.subjects.remove(list)
            selectTagAdapter.subjects.add(list)
            selectTagAdapter.notifyDataSetChanged()
            tagAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null result (picker cancelled) keeps the current city.
     */
    private val cityLauncher = registerForActivityResult(CitySearchActivity.CityResultContract()) {
        if (it != null) {
            city = it
            getBinding().tvCity.text = city.cityName
        }
    }

    /**
     * The result code is ignored, and the quote is read back through PostQuoteActivity.getResult;
     * null leaves the screen as it was.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        PostQuoteActivity.getResult(this)?.let {
            viewModel.quoteNews = it
            val binding = getBinding()
            // A quote replaces the picture area. Only one of the two quote views is shown, chosen
            // by whether the item is a video.
            binding.listPic.visibility = View.GONE
            if (it.objType == ObjTypeEnum.Video.type) {
                binding.mbLink.visibility = View.GONE
                binding.viewLinkVideo.visibility = View.VISIBLE
                binding.viewLinkNews.visibility = View.GONE
                binding.viewLinkVideo.setNews(it, true, quoteClickListener)
            } else {
                binding.mbLink.visibility = View.GONE
                binding.viewLinkVideo.visibility = View.GONE
                binding.viewLinkNews.visibility = View.VISIBLE
                binding.viewLinkNews.setNews(it, true, quoteClickListener)
            }
        }
    }

    /**
     * Tapping a shown quote reopens the quote screen with the current quote, and its answer
     * arrives in resultLauncher.
     */
    val quoteClickListener: View.OnClickListener = View.OnClickListener {
        PostQuoteActivity.startWith(this@PostActivity, viewModel.quoteNews, resultLauncher)
    }

    /** The picker's "original size" switch for the chosen pictures (true until the picker answers). */
    var selectedFlag = true

    /**
     * The chosen faction in election modes. NULL means none is chosen, and updateElectionChecks
     * then hides every check mark.
     */
    var electionCamp = FactionType.NULL

    /**
     * Created once. initView gives it its upload tip before it is first shown in postContent.
     */
    val loadingDialog by lazy { LoadingDialogFragment() }

    /**
     * Runs on the IO dispatcher and writes the current screen state as the draft for this mode.
     * Election drafts keep only the text, city and faction; normal drafts also keep picture Uris
     * as strings, the selected tags and the quote.
     */
    suspend fun saveDraft() {
        withContext(Dispatchers.IO) {
            val content = getBinding().etContent.text?.toString() ?: ""
            if (isElectionMode(modeType)) {
                CacheStore.put(
                    PostDraft(content, emptyList(), emptyList(), city, electionCamp, null),
                    "key_post_cache_election_post"
                )
            } else {
                CacheStore.put(
                    PostDraft(
                        content,
                        picAdapter.pics.map { it.toString() },
                        selectTagAdapter.subjects.toList(),
                        city,
                        electionCamp,
                        viewModel.quoteNews
                    ),
                    "key_post_cache_nor_post"
                )
            }
        }
    }

    /** Drops this mode's saved draft (the post went out, or the user discarded it). */
    fun cacheDraft() {
        // Writing null under the mode's key makes the next read find no draft, so initData
        // restores nothing.
        CacheStore.put(null, if (isElectionMode(modeType)) "key_post_cache_election_post" else "key_post_cache_nor_post")
    }

    /**
     * Picks the Post_Post_Success source from the posted content. With no quote id, the source is
     * UGC, or UGC_pic if there are images. With a quote id, it is LinkPost_News or LinkPost_Videos
     * by quote type. Null news, null content or any other quote type logs nothing.
     */
    fun logPostSuccess(news: News?) {
        if (news != null) {
            val realPostContent = news.realPostContent
            if (realPostContent != null) {
                if (realPostContent.quoteId.length == 0) {
                    if (realPostContent.imgList.isEmpty()) {
                        Analytics.logEvent("Post_Post_Success", "from", "UGC")
                    } else {
                        Analytics.logEvent("Post_Post_Success", "from", "UGC_pic")
                    }
                } else {
                    val quoteType = realPostContent.quoteType
                    if (quoteType == ObjTypeEnum.New.type) {
                        Analytics.logEvent("Post_Post_Success", "from", "LinkPost_News")
                    } else if (quoteType == ObjTypeEnum.Video.type) {
                        Analytics.logEvent("Post_Post_Success", "from", "LinkPost_Videos")
                    }
                }
            }
        }
    }

    /**
     * Puts a suggested subject at the front of the selected tags, up to nine.
     */
    fun addSelectTag(subjectResp: SubjectResp) {
        val subjects = selectTagAdapter.subjects
        // An already-selected subject is not added again. At nine tags, a toast is shown instead
        // of adding.
        if (!subjects.contains(subjectResp) && subjects.size < 9) {
            subjects.add(0, subjectResp)
            selectTagAdapter.notifyItemInserted(0)
        } else if (subjects.size == 9) {
            ViewUtils.showToast(R.string.App_Toast1)
        }
        // Posted so the scroll runs after layout, bringing the top (where the new tag was
        // inserted) into view.
        getBinding().scrollView.post {
            getBinding().scrollView.smoothScrollTo(0, 0)
        }
        // The suggestion list is redrawn so that the newly selected subject shows in the dimmed
        // colour.
        tagAdapter.notifyDataSetChanged()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Shows the character count over 800 and tints the count and the post button by whether count
     * reaches maxLength. For example, count 7 gives "7/800" with the "7" in t3 and the button in
     * c5_4, and count 120 gives "120/800" with "120" in t1 and the button in c5.
     */
    fun updateCounter(count: Int) {
        // The span covers only the digits of count, so its end is count.toString().length (3 for
        // 120).
        val t = SpannableStringBuilder("$count/800").apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@PostActivity,
                        if (count >= maxLength) R.color.t1 else R.color.t3
                    )
                ),
                0,
                count.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        getBinding().tvTxtSum.text = t
        if (count >= maxLength) {
            getBinding().tvPost.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@PostActivity,
                        R.color.c5
                    )
                )
        } else {
            getBinding().tvPost.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@PostActivity,
                        R.color.c5_4
                    )
                )
        }
    }

    /**
     * Inflates activity_post and collects each view the binding needs. A failed lookup leaves the
     * run block early with id naming that view, and the exception after the block reports that
     * id's resource name.
     */
    override fun createBinding(parent: ViewGroup?): PostActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_post, parent, false)
        // The id being looked up, so that a missing view can be reported
        var id = R.id.card_democracy
        run {
            val cardDemocracy = g_2.e(id, view) as MaterialCardView? ?: return@run
            id = R.id.card_mx_mc
            val cardMxMc = g_2.e(id, view) as MaterialCardView? ?: return@run
            id = R.id.card_mx_morena
            val cardMxMorena = g_2.e(id, view) as MaterialCardView? ?: return@run
            id = R.id.card_mx_pan
            val cardMxPan = g_2.e(id, view) as MaterialCardView? ?: return@run
            id = R.id.card_neutral
            val cardNeutral = g_2.e(id, view) as MaterialCardView? ?: return@run
            id = R.id.card_republic
            val cardRepublic = g_2.e(id, view) as MaterialCardView? ?: return@run
            id = R.id.et_content
            val etContent = g_2.e(id, view) as AppCompatEditText? ?: return@run
            id = R.id.iv_more_tag
            val ivMoreTag = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.list_pic
            val listPic = g_2.e(id, view) as RecyclerView? ?: return@run
            id = R.id.list_select_tag
            val listSelectTag = g_2.e(id, view) as RecyclerView? ?: return@run
            id = R.id.list_tag
            val listTag = g_2.e(id, view) as RecyclerView? ?: return@run
            id = R.id.ll_bottom
            // Some lookups are checked but their views are not passed to the binding, so their
            // absence still raises the exception.
            g_2.e(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_bottom_tag
            val llBottomTag = g_2.e(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_election_camp
            val llElectionCamp = g_2.e(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_election_mx_camp
            val llElectionMxCamp = g_2.e(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_location
            val llLocation = g_2.e(id, view) as LinearLayout? ?: return@run
            id = R.id.mb_link
            val mbLink = g_2.e(id, view) as MaterialButton? ?: return@run
            id = R.id.rl_title
            g_2.e(id, view) as RelativeLayout? ?: return@run
            id = R.id.scroll_view
            val scrollView = g_2.e(id, view) as NestedScrollView? ?: return@run
            id = R.id.tv_cancel
            val tvCancel = g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_city
            val tvCity = g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_democracy
            g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_democracy_check
            val tvDemocracyCheck = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tv_mc
            g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_mc_check
            val tvMcCheck = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tv_morena
            g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_morena_check
            val tvMorenaCheck = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tv_neutral
            g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_neutral_check
            val tvNeutralCheck = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tv_pan
            g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_pan_check
            val tvPanCheck = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tv_post
            val tvPost = g_2.e(id, view) as MaterialButton? ?: return@run
            id = R.id.tv_republic
            g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_republic_check
            val tvRepublicCheck = g_2.e(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tv_tip
            val tvTip = g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_txt_sum
            val tvTxtSum = g_2.e(id, view) as AppCompatTextView? ?: return@run
            id = R.id.view_link_news
            val viewLinkNews = g_2.e(id, view) as QuoteNewsView? ?: return@run
            id = R.id.view_link_video
            val viewLinkVideo = g_2.e(id, view) as QuoteVideoView? ?: return@run
            // The layout's root must be a ConstraintLayout for this cast to succeed.
            return PostActivityBinding(
                view as ConstraintLayout,
                cardDemocracy, cardMxMc, cardMxMorena, cardMxPan, cardNeutral,
                cardRepublic, etContent, ivMoreTag, listPic, listSelectTag,
                listTag, llBottomTag, llElectionCamp, llElectionMxCamp,
                llLocation, mbLink, scrollView, tvCancel, tvCity,
                tvDemocracyCheck, tvMcCheck, tvMorenaCheck, tvNeutralCheck, tvPanCheck,
                tvPost, tvRepublicCheck, tvTip, tvTxtSum, viewLinkNews,
                viewLinkVideo
            )
        }
        // Reached only when a lookup failed; id still holds the id of the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads the mode, sets up the loading dialog, back handling, keyboard tracking, the guideline
     * tip and the three lists, then schedules focus on the text field.
     */
    override fun initView() {
        val tip = getString(R.string.App_MyPost_Upload)
        val bundle = Bundle()
        // The tip is passed as a fragment argument under the dialog's own key before any show
        // call.
        bundle.putString(loadingDialog.ARG_KEY_TIP, tip)
        loadingDialog.arguments = bundle

        modeType = intent.getIntExtra("key_ex_mode_type", 0)

        // Back presses go to PostBackPressedCallback, which receives this activity.
        onBackPressedDispatcher.addCallback(this, PostBackPressedCallback(this))

        loginSource = when (modeType) {
            1 -> {
                LoginActivity.From.Election
            }
            2 -> {
                LoginActivity.From.NewsDetailUGC
            }
            3 -> {
                LoginActivity.From.NewsDetailElection
            }
            4 -> {
                LoginActivity.From.TASK
            }
            else -> {
                LoginActivity.From.Ugc
            }
        }

        Analytics.logEvent("Post_Show", "from", loginSource.from)

        // Keeps focusPending in step with the keyboard's visibility as the listener reports it.
        keyboardListener = KeyboardListener(findViewById<View>(android.R.id.content)).apply {
            listener = { visible ->
                focusPending = visible
            }
        }

        val binding = getBinding()
        val isElectionMode = isElectionMode(modeType)
        binding.apply {
            // Election posts have no pictures or tags, so those areas are hidden and the faction
            // cards take their place.
            if (isElectionMode) {
                listSelectTag.visibility = View.GONE
                listPic.visibility = View.GONE
                llBottomTag.visibility = View.GONE

                // "MX" shows the MX faction cards and "US" shows the US ones. Any other flag
                // leaves both containers as the layout sets them.
                if (AppHelper.getElectionFlag() == "MX") {
                    llElectionCamp.visibility = View.GONE
                    llElectionMxCamp.visibility = View.VISIBLE
                } else if (AppHelper.getElectionFlag() == "US") {
                    llElectionCamp.visibility = View.VISIBLE
                    llElectionMxCamp.visibility = View.GONE
                }

                // Brings the check marks in line with electionCamp, which is still NULL here
                // unless set earlier.
                updateElectionChecks()

                etContent.setHint(R.string.App_Post_Content_Empty2)
            } else {
                etContent.setHint(R.string.App_Post_Content_Empty)
            }
        }
        // A storage failure counts as not agreed, so the guideline tip is shown.
        var isAgree: Boolean
        try {
            isAgree = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
        } catch (e: Exception) {
            e.toString()
            isAgree = false
        }
        with(binding.tvTip) {
            if (isAgree) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                val contentStr = getString(R.string.App_Comment_Guideline_Accept)
                val guideStr = getString(R.string.App_Comment_Guide)
                val formattedText = contentStr.format(guideStr)
                val formatString = SpannableString(formattedText)
                val color1 = ContextCompat.getColor(applicationContext, R.color.t6)
                // Tapping the guideline link stores the agreement and hides the tip. onResume also
                // hides it when the stored flag is set.
                val span1 = LinkSpan(color1) {
                    try {
                        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding.tvTip.visibility = View.GONE
                }
                // The link span covers the guide text where it appears inside the formatted
                // sentence.
                val start1 = formattedText.indexOf(guideStr)
                formatString.setSpan(span1, start1, guideStr.length + start1, 0)
                text = formatString
                // LinkMovementMethod is needed for the span's click to fire. A transparent
                // highlight avoids a coloured box when it is pressed.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
            }
        }

        // Picture grid with 10dp spacing; the 3 is passed to the spacing decoration with that gap.
        binding.listPic.apply {
            adapter = picAdapter
            addItemDecoration(SpaceDecoration(3, ViewUtils.dpToPx(10).toInt()))
        }
        binding.listTag.adapter = tagAdapter
        binding.listTag.addItemDecoration(
            TagSpaceDecoration(
                applicationContext,
                ViewUtils.dpToPx(8f).toInt(),
                ContextCompat.getColor(applicationContext, R.color.transparent)
            ).apply {
                verticalSpacing = ViewUtils.dpToPx(18f).toInt()
            })
        // Selected tags flow in rows and wrap to new lines.
        binding.listSelectTag.layoutManager = FlexboxLayoutManager(applicationContext, FlexDirection.ROW)
        binding.listSelectTag.adapter = selectTagAdapter

        binding.tvCity.text = city.cityName

        // After 500ms, requestFocusDelayed puts the cursor in the text field and asks for the
        // keyboard if it is not already up.
        getBinding().etContent.postDelayed({
            requestFocusDelayed()
        }, 500L)
    }

    /**
     * Skipped while the keyboard is reported visible; otherwise the keyboard is asked for 100ms
     * later.
     */
    fun requestFocusDelayed() {
        if (!focusPending) {
            getBinding().etContent.postDelayed({
                showKeyboard(getBinding().etContent)
            }, 100L)
        }
    }

    /**
     * A post step's outcome handed on as an ActionResult (EventHandler's other cases): as the
     * postResult and postError observers do, the loading dialog goes; a success (value: the posted
     * news) is logged and closes the screen.
     */
    fun handleActionResult(result: app.dispatch.ActionResult?) {
        dismissLoading()
        // A null result counts as a failure: only the loading dialog is dismissed, and the screen
        // stays open.
        if (result?.success == true) {
            logPostSuccess(result.value as? News)
            finish()
        }
    }

    /**
     * Checks first, so calling it when no dialog is up does nothing. Dismissing with state loss
     * allowed avoids a failure when the activity state is already saved.
     */
    fun dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Wires inputs and observers, loads suggestions, then restores the saved draft for the mode.
     * It reads modeType, so it depends on initView having set it.
     */
    override fun initData() {
        val binding = getBinding()
        // PostTouchListener gets this activity, whose pendingScrollY records where the text was
        // touched.
        binding.etContent.setOnTouchListener(PostTouchListener(this))
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs for every edit, including the setText of a restored draft, so the counter and
            // button tint always match the text.
            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                updateCounter(count)
            }
        })

        // Opens subject selection with the current selection; the chosen subject arrives in
        // subjectLauncher.
        binding.ivMoreTag.click {
            subjectLauncher.launch(selectTagAdapter.subjects)
        }

        binding.mbLink.click {
            PostQuoteActivity.startWith(this@PostActivity, viewModel.quoteNews, resultLauncher)
        }

        binding.tvCancel.click {
            finish()
        }
        binding.tvPost.click {
            postContent()
        }

        // The city picker's answer arrives in cityLauncher.
        binding.llLocation.click {
            cityLauncher.launch(0)
        }

        // Each faction card sets one camp and redraws the check marks, so exactly one is checked
        // after a tap.
        binding.cardRepublic.click {
            electionCamp = FactionType.REPUBLIC
            updateElectionChecks()
        }
        binding.cardDemocracy.click {
            electionCamp = FactionType.DEMOCRAT
            updateElectionChecks()
        }

        binding.cardNeutral.click {
            electionCamp = FactionType.THIRD_PARTY
            updateElectionChecks()
        }

        binding.cardMxMorena.click {
            electionCamp = FactionType.MX_MORENA
            updateElectionChecks()
        }
        binding.cardMxPan.click {
            electionCamp = FactionType.MX_PAN
            updateElectionChecks()
        }
        binding.cardMxMc.click {
            electionCamp = FactionType.MX_MC
            updateElectionChecks()
        }

        // Suggestions from the view model replace the old list entirely.
        viewModel.subjectList.observe(this) { list ->
            tagAdapter.subjects.clear()
            tagAdapter.subjects.addAll(list)
            tagAdapter.notifyDataSetChanged()
        }
        // A successful post closes the screen. The draft is cleared before logging and finishing,
        // so the next open starts empty.
        viewModel.postResult.observe(this) { news ->
            dismissLoading()
            cacheDraft()
            logPostSuccess(news)
            finish()
        }
        // On failure, only the dialog goes away; the text and selections stay on screen so the
        // user can try again.
        viewModel.postError.observe(this) {
            dismissLoading()
        }
        // Other results from the view model are handled by a ClickActionHandler built with this
        // activity and 6.
        viewModel.getResultLiveData().observe(this, ClickActionHandler(this, 6)::invoke)
        viewModel.loadData()
        // Shows "0/800" with the dimmed button until text arrives. Restoring a draft below changes
        // both through the text watcher.
        updateCounter(0)

        // Each mode reads only its own draft key, so an election draft and a normal draft never
        // mix.
        if (isElectionMode(modeType)) {
            var postDraft: PostDraft? = null
            try {
                var nowString = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_post_cache_election_post")
                    if (value != null) {
                        nowString = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                // A missing value parses from an empty string. A parse exception leaves postDraft
                // null, so nothing is restored.
                postDraft = f0_2.getGson().fromJson(nowString, PostDraft::class.java) as PostDraft?
            } catch (e: Exception) {
                e.toString()
            }
            postDraft?.apply {
                getBinding().etContent.setText(content)
                // Qualified with this@PostActivity because the draft has a city of its own inside
                // this apply block.
                this@PostActivity.city = postDraft.city
                getBinding().tvCity.text = city.cityName

                this@PostActivity.electionCamp = postDraft.electionCamp

                // Posted to run after the view settles, once the restored camp is set.
                getBinding().etContent.post {
                    updateElectionChecks()
                }
            }
        } else {
            var postDraft: PostDraft? = null
            try {
                var nowString = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
                    if (value != null) {
                        nowString = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                postDraft = f0_2.getGson().fromJson(nowString, PostDraft::class.java) as PostDraft?
            } catch (e: Exception) {
                e.toString()
            }
            // Restores text, pictures, tags, city and quote. Any restored picture hides the link
            // button, and a quote hides the picture list.
            postDraft?.apply {
                getBinding().etContent.setText(content)

                // Turns the stored strings back into Uris for the adapter and the picker.
                val uriList = imgList.map { Uri.parse(it) }
                picAdapter.pics.clear()
                picAdapter.pics.addAll(uriList)
                picAdapter.notifyDataSetChanged()
                if (picAdapter.pics.isNotEmpty()) {
                    getBinding().mbLink.visibility = View.GONE
                }
                selectTagAdapter.subjects.clear()
                selectTagAdapter.subjects.addAll(selectTagList)
                selectTagAdapter.notifyDataSetChanged()

                this@PostActivity.city = postDraft.city
                getBinding().tvCity.text = city.cityName

                // Posted so the cursor goes to the end after setText has run, ready for more
                // typing.
                getBinding().etContent.post {
                    getBinding().etContent.setSelection(getBinding().etContent.length())
                }

                // Shows the quote the same way resultLauncher does, with video items in the video
                // view and everything else in the news view.
                postDraft.news?.let {
                    viewModel.quoteNews = it
                    binding.listPic.visibility = View.GONE
                    if (it.objType == ObjTypeEnum.Video.type) {
                        binding.mbLink.visibility = View.GONE
                        binding.viewLinkVideo.visibility = View.VISIBLE
                        binding.viewLinkNews.visibility = View.GONE
                        binding.viewLinkVideo.setNews(it, listener = quoteClickListener)
                    } else {
                        binding.mbLink.visibility = View.GONE
                        binding.viewLinkVideo.visibility = View.GONE
                        binding.viewLinkNews.visibility = View.VISIBLE
                        binding.viewLinkNews.setNews(it, listener = quoteClickListener)
                    }
                }
            }
        }
    }

    /**
     * Focuses the field and asks for the keyboard implicitly. Any failure is printed instead of
     * thrown.
     */
    fun showKeyboard(editText: AppCompatEditText) {
        kotlin.runCatching {
            editText.requestFocus()
            val controller = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            controller.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }.getOrElse {
            it.printStackTrace()
        }
    }

    /**
     * Checks the text on the IO dispatcher, then, back on the main thread, shows the loading
     * dialog and hands everything to the view model. Its answer arrives through postResult,
     * postError or the result LiveData.
     */
    fun postContent() {
        lifecycleScope.launch(Dispatchers.IO) {
            var isSuc = true
            val content = getBinding().etContent.text?.toString() ?: ""
            // Text shorter than maxLength is refused with a toast that names the minimum. For
            // example, 25 characters with maxLength 30 shows the toast, and no dialog is shown.
            if ((getBinding().etContent.text?.length ?: 0) < maxLength) {
                ViewUtils.showToast(getString(R.string.App_Post_Toast, maxLength.toString()))

                // Content that ContentValidator rejects is also not posted.
                isSuc = false
            } else if (!ContentValidator.isValid(content)) {

                isSuc = false
            }
            // The dialog and the view model call must run on the main thread.
            withContext(Dispatchers.Main) {
                if (isSuc) {
                    loadingDialog.show(supportFragmentManager, null)
                    // The picture list, selected tags, city, faction, mode and original-size
                    // switch are all passed as they are at this moment.
                    viewModel.postContent(
                        content,
                        picAdapter.pics,
                        selectTagAdapter.subjects,
                        city,
                        electionCamp,
                        modeType,
                        selectedFlag
                    )
                }
            }
        }
    }

    /**
     * For the faction cases listed, only that faction's check mark is visible and the other five
     * are hidden. NULL hides all six.
     */
    fun updateElectionChecks() {
        getBinding().apply {
            when (electionCamp) {
                FactionType.NULL -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                    tvMorenaCheck.visibility = View.GONE
                    tvPanCheck.visibility = View.GONE
                    tvMcCheck.visibility = View.GONE
                }
                FactionType.REPUBLIC -> {
                    tvRepublicCheck.visibility = View.VISIBLE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                    tvMorenaCheck.visibility = View.GONE
                    tvPanCheck.visibility = View.GONE
                    tvMcCheck.visibility = View.GONE
                }
                FactionType.DEMOCRAT -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.VISIBLE
                    tvNeutralCheck.visibility = View.GONE
                    tvMorenaCheck.visibility = View.GONE
                    tvPanCheck.visibility = View.GONE
                    tvMcCheck.visibility = View.GONE
                }
                FactionType.THIRD_PARTY -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.VISIBLE
                    tvMorenaCheck.visibility = View.GONE
                    tvPanCheck.visibility = View.GONE
                    tvMcCheck.visibility = View.GONE
                }
                FactionType.MX_MORENA -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                    tvMorenaCheck.visibility = View.VISIBLE
                    tvPanCheck.visibility = View.GONE
                    tvMcCheck.visibility = View.GONE
                }
                FactionType.MX_PAN -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                    tvMorenaCheck.visibility = View.GONE
                    tvPanCheck.visibility = View.VISIBLE
                    tvMcCheck.visibility = View.GONE
                }
                FactionType.MX_MC -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                    tvMorenaCheck.visibility = View.GONE
                    tvPanCheck.visibility = View.GONE
                    tvMcCheck.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the agreement flag each time the screen resumes, so an agreement stored after
        // initView also hides the tip. Any failure is printed and ignored.
        try {
            var isAgree = false
            try {
                isAgree = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (isAgree) {
                getBinding().tvTip.visibility = View.GONE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the keyboard listener's global layout listener from the root view so it no longer
     * fires after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardListener?.let {
            it.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it.layoutListener)
        }
    }

    /**
     * Picture grid adapter; the slot after the last picture is an add button until nine pictures
     * are chosen.
     */
    inner class PicAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val pics = ArrayList<Uri>()

        /**
         * Below nine pictures, one extra item is the add slot. For example, 3 pictures give 4
         * items, while 9 give exactly 9.
         */
        override fun getItemCount(): Int {
            return if (pics.size >= 9) pics.size else pics.size + 1
        }

        /**
         * The last position binds null (the add slot) unless nine pictures fill the grid. With 3
         * pictures, position 3 gets null and positions 0–2 get pictures.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int) {
            (holder as PicViewHolder).bindPic(
                if (pics.size >= 9 || position != itemCount - 1) pics[position] else null
            )
        }

        /**
         * Builds the picture item binding by hand. A missing view throws with that view's resource
         * name, the same way createBinding does.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_post_pic, parent, false)
            var id = R.id.iv_add_tip
            run {
                val ivAddTip = g_2.e(id, view) as AppCompatImageView? ?: return@run
                id = R.id.iv_close
                val ivClose = g_2.e(id, view) as AppCompatImageView? ?: return@run
                id = R.id.iv_pic
                val ivPic = g_2.e(id, view) as AppCompatImageView? ?: return@run
                val binding = PicItemBinding(view as CardView, ivAddTip, ivClose, ivPic)
                return PicViewHolder(binding)
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * One grid cell. pic is null for the add slot, and the click handlers check this.
     */
    inner class PicViewHolder(val binding: PicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var pic: Uri? = null

        init {
            // Only the add slot opens the picker. It passes true and a copy of the current
            // pictures, so the picker starts from the existing selection.
            binding.ivPic.click {
                if (pic == null) {
                    picPickerLauncher.launch(Pair(true, ArrayList(picAdapter.pics)))
                }
            }
            // Removes this cell's picture. Once none are left, the link button comes back, because
            // a quote is allowed again.
            binding.ivClose.click {
                pic?.let {
                    picAdapter.pics.remove(it)
                    picAdapter.notifyDataSetChanged()
                    if (picAdapter.pics.isEmpty()) {
                        getBinding().mbLink.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Null shows the add icon and clears any image left over from a recycled cell. A Uri loads
         * the picture and shows the close icon.
         */
        fun bindPic(pic: Uri?) {
            this.pic = pic
            binding.apply {
                if (pic == null) {
                    Glide.with(ivPic).clear(ivPic)
                    ivAddTip.visibility = View.VISIBLE
                    ivClose.visibility = View.GONE
                } else {
                    Glide.with(ivPic).`as`(Drawable::class.java).load(pic).into(ivPic)
                    ivAddTip.visibility = View.GONE
                    ivClose.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * One tag chip. Closable chips are in the selected list and remove themselves; the others are
     * suggestions that add themselves through addSelectTag.
     */
    inner class SubjectHolder(
        val closable: Boolean,
        val binding: SubjectItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var subject: SubjectResp? = null

        init {
            val ivClose = binding.ivClose
            val contentLayout = binding.contentLayout
            // Removing a selected tag also refreshes the suggestions, so the removed subject goes
            // back to the normal colour.
            if (closable) {
                ivClose.click {
                    subject?.let {
                        selectTagAdapter.subjects.remove(it)
                        selectTagAdapter.notifyDataSetChanged()
                        tagAdapter.notifyDataSetChanged()
                    }
                }
                // Closable chips get 8dp of right and bottom padding around their content;
                // suggestion chips get none.
                contentLayout.setPadding(
                    0,
                    0,
                    ViewUtils.dpToPx(8).toInt(),
                    ViewUtils.dpToPx(8).toInt())
            } else {
                contentLayout.setPadding(0, 0, 0, 0)
                binding.cardView.click {
                    subject?.let {
                        addSelectTag(it)
                    }
                }
            }
            ivClose.visibility = if (closable) View.VISIBLE else View.GONE
        }
    }

    /**
     * Serves both tag lists; closable picks the selected-list behaviour for every holder it
     * creates.
     */
    inner class SubjectAdapter(private val closable: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val subjects = ArrayList<SubjectResp>()

        override fun getItemCount(): Int {
            return subjects.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val selectHolder = holder as SubjectHolder
            val item = subjects[position]
            selectHolder.subject = item
            val binding = selectHolder.binding
            binding.tvName.text = item.subjectName

            // Selected chips always use t1. A suggestion is drawn in t3 while it is already
            // selected and in t1 otherwise, which is why the suggestion list is refreshed whenever
            // the selection changes.
            if (selectHolder.closable) {
                binding.tvName.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.t1))
                binding.tvPrefix.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.t1))
            } else {
                if (selectTagAdapter.subjects.contains(item)) {
                    binding.tvName.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.t3))
                    binding.tvPrefix.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.t3))
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.t1))
                    binding.tvPrefix.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.t1))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubjectHolder(closable, binding)
        }
    }

    /**
     * The JSON shape stored under the draft keys. imgList holds Uri strings, news is the quoted
     * item, and electionCamp is kept in both modes.
     */
    class PostDraft(
        val content: String,
        var imgList: List<String>,
        var selectTagList: List<SubjectResp>,
        val city: City,
        val electionCamp: FactionType,
        var news: News?
    )
}
