/*
 * Shows a menu of actions for one news item. A caller sets news, and optionally reportListener and
 * tagsDialog, then calls show2 with a fragment manager and an origin string. show2 stores the
 * origin in from before calling showDialog. initData disables and greys the not-interested and
 * fake rows from the item's flags. initViews decides which rows are visible from objType, mediaId
 * and from, labels the block row as block or unblock, attaches a handler to each row, and for the
 * "NewsList" origin loads the item's tags off the main thread into tagBeans.
 */
package com.telrenia.android.localnews.ui.dialog

import app.dimen.CoroutineErrorHandler
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.DialogNewsReportBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.feed.Tag
import app.cardnews.EventCallback
import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher
import app.dispatch4.SwitchActionCallback
import app.dispatch4.UiEventHandler
import app.notice.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.NewsTagRepository
import app.res2.DrawableIds
import app.res2.StringRes
import app.main.listeners.ColorRes
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.ImageUtils
import app.dimen.click

class NewsReportDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    @JvmField
    var reportListener: ((Int, FragmentActivity, News) -> Any?)? = null
    @JvmField
    var news: News? = null

    /**
     * Created eagerly, once per dialog instance, whether or not the custom report row is ever
     * tapped.
     */
    @JvmField
    val customReportDialog = CustomReportDialogFragment()

    @JvmField
    var fragmentManager: FragmentManager? = null
    @JvmField
    var tagsDialog: NewsTagsDialogFragment? = null

    /**
     * Empty until show2 sets it, so until then none of the origin-specific branches in initViews
     * match.
     */
    @JvmField
    var from = ""

    /**
     * Filled only on the "NewsList" path, and only when the item has at least one tag.
     */
    @JvmField
    val tagBeans = arrayListOf<Tag>()

    override fun createBinding(): ViewBinding {
        return DialogNewsReportBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Does nothing if the binding or news is null. The flag checks compare against exactly 1, so
     * any other value leaves the row enabled.
     */
    override fun initData() {

        (binding as DialogNewsReportBinding?)?.let { dialogBinding ->
            news?.let {
                if (it.isNewsDiscuss()) {
                    // Discussion items lose the fake-news row entirely rather than just being
                    // disabled.
                    dialogBinding.actionFakeNews.isGone = true
                }
                if (it.isInterest == 1) {
                    dialogBinding.actionNoInterested.isEnabled = false
                    // Disabled state uses t3 for both the icon tint and the title. The enabled
                    // branch tints the icon with i1 but colours the title with t1.
                    ImageUtils.setTint(dialogBinding.icInterested, ColorRes.t3)
                    dialogBinding.interestedTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.t3
                        )
                    )
                } else {
                    dialogBinding.actionNoInterested.isEnabled = true
                    ImageUtils.setTint(dialogBinding.icInterested, ColorRes.i1)
                    dialogBinding.interestedTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.t1
                        )
                    )
                }

                if (it.isFake == 1) {
                    dialogBinding.actionFakeNews.isEnabled = false
                    ImageUtils.setTint(dialogBinding.icFake, ColorRes.t3)
                    dialogBinding.fakeTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.t3
                        )
                    )
                } else {
                    dialogBinding.actionFakeNews.isEnabled = true
                    ImageUtils.setTint(dialogBinding.icFake, ColorRes.i1)
                    dialogBinding.fakeTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.t1
                        )
                    )
                }
            }
        }
    }

    override fun initViews() {
        // A local val is copied because the news property is mutable. That lets the compiler
        // smart-cast it to non-null inside the let block below.
        val news = news
        val dialogBinding = binding as DialogNewsReportBinding?

        news?.let {

            dialogBinding?.apply {
                // && binds tighter than ||, so this reads as (neither New nor Video) or mediaId !=
                // 0. A New item with mediaId 0 hides block and report; the same item with mediaId
                // 5 shows them; a Post shows them whatever its mediaId.
                if (news.objType != ObjTypeEnum.New.type
                    && news.objType != ObjTypeEnum.Video.type
                    || news.mediaId != 0
                ) {
                    vLine2.visibility = View.VISIBLE
                    vLine3.visibility = View.VISIBLE
                    actionBlock.visibility = View.VISIBLE
                    actionReport.visibility = View.VISIBLE
                } else {
                    vLine2.visibility = View.GONE
                    vLine3.visibility = View.GONE
                    actionBlock.visibility = View.GONE
                    actionReport.visibility = View.GONE
                }
                if (news.objType == ObjTypeEnum.Post.type
                    || news.objType == ObjTypeEnum.Discuss.type
                ) {
                    icReport.setImageResource(DrawableIds.false_me)
                } else {
                    icReport.setImageResource(DrawableIds.false_news)
                }

                // The item's showMediaName fills the placeholder in the report title, and the
                // block title below does the same.
                reportTitle.text =
                    getString(StringRes.App_ReportUser, news.showMediaName)

                // 已经被屏蔽了
                val isBlocked = BlockUserHelper.isNewsBlocked(news)
                // The block row toggles between block and unblock wording and icons depending on
                // the item's current blocked state.
                if (isBlocked) {
                    blockTitle.text = getString(
                        StringRes.App_UnblockUser_User,
                        news.showMediaName
                    )
                    icBlock.setImageResource(DrawableIds.block_user_cancel)
                } else {
                    blockTitle.text = getString(
                        StringRes.App_BlockUser_User,
                        news.showMediaName
                    )
                    icBlock.setImageResource(DrawableIds.block_user)
                }

            }
        }

        // Runs after the visibility block above, so for "me" it overrides the VISIBLE just given
        // to vLine2. Moving it earlier would let that row reappear.
        if (from == "me") {
            dialogBinding?.apply {
                actionNoInterested.isGone = true
                vLine1.isGone = true
                actionFakeNews.isGone = true
                vLine2.isGone = true
            }
        }

        dialogBinding?.apply {

            // Each action has its own handler: not interested and fake news mark the news and tell
            // the server; report and block hand the listener 2 and 1, or act themselves without one.
            // The dialog dismisses even when news is null.
            actionNoInterested.click(EventDispatcher(this@NewsReportDialogFragment, 23))
            // Each handler is built with this fragment and a number. Three rows share 25, so the
            // handler class, not the number alone, tells them apart.
            actionFakeNews.click(EventCallback(this@NewsReportDialogFragment, 25))
            actionReport.click(SwitchActionCallback(this@NewsReportDialogFragment, 25))
            actionCustomReport.click(ActionDispatcher(this@NewsReportDialogFragment, 25))

            actionTag.click(CallbackDispatcher(this@NewsReportDialogFragment, 19))

            actionBlock.click(UiEventHandler<View>(this@NewsReportDialogFragment, 22))

            // Tapping the root view, outside the action rows, closes the dialog.
            root.click {
                dismiss()
            }
        }

        // Origins other than these three leave the tag row as the layout defines it.
        when (from) {
            "Video" -> {
                // 短视频页面，不显示标签
                dialogBinding?.apply {
                    tagLine.isGone = true
                    actionTag.isGone = true

                    fakeTitle.text = getString(StringRes.App_FakeShrots)
                    fakeDesc.text = getString(StringRes.App_FakeShrots_Tips)
                }
            }
            "menu" -> {
                // 菜单页面，不显示标签
                dialogBinding?.apply {
                    tagLine.isGone = true
                    actionTag.isGone = true

                    fakeTitle.text = getString(StringRes.App_Fake_News)
                    fakeDesc.text = getString(StringRes.App_Fake_News_Desc)
                }
            }
            "NewsList" -> {
                // 列表页面
                dialogBinding?.apply {
                    fakeTitle.text = getString(StringRes.App_Fake_News)
                    fakeDesc.text = getString(StringRes.App_Fake_News_Desc)
                }
                // The binding is fetched again inside the coroutine, so nothing happens if the
                // views are gone by then. View changes are switched to Main because this block
                // runs on IO.
                lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    this@NewsReportDialogFragment.news?.let { news ->
                        val list = news.getTagBeans() as ArrayList<Tag>
                        (binding as DialogNewsReportBinding?)?.let {
                            withContext(Dispatchers.Main) {
                                if (list.isNotEmpty()) {
                                    // Clearing happens only when new tags exist, so an empty
                                    // result leaves any earlier tagBeans contents in place.
                                    tagBeans.clear()
                                    tagBeans.addAll(list)
                                    it.tagLine.isVisible = true
                                    it.actionTag.isVisible = true
                                } else {
                                    it.tagLine.isVisible = false
                                    it.actionTag.isVisible = false
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    fun show2(fragmentManager: FragmentManager, from: String) {
        // This scope is created on the spot rather than taken from the fragment's lifecycle, so
        // the tag read keeps running after the dialog is dismissed.
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            NewsTagRepository.readFollowTags()
        }
        this.fragmentManager = fragmentManager
        this.from = from
        news?.let {
            // The when has no else branch: Post items, and any type not listed, log nothing.
            // Discussion items log the fixed origin "Election_Post" instead of from.
            when (it.objType) {
                ObjTypeEnum.Video.type -> {
                    Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", this.from)
                }
                ObjTypeEnum.New.type -> {
                    Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", this.from)
                }
                ObjTypeEnum.Post.type -> {}
                ObjTypeEnum.Discuss.type -> {
                    Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", "Election_Post")
                }
            }
        }

        // Called only after from and fragmentManager are stored, so both are already set by the
        // time the dialog is shown.
        showDialog(fragmentManager)
    }

}
