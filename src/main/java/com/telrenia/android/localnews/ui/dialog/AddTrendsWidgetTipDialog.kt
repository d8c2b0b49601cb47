/*
 * Shows a dialog that previews a trends home-screen widget filled with one trending item, and
 * offers to add that widget. The item is read lazily from the fragment arguments under
 * "param_model". initViews fills the preview from it, while initData wires the close, add and more
 * buttons, which dismiss the dialog or pass a widget request to DeskWidgetHelper.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogAddTrendsWidgetTipBinding
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.TimeUtils
import app.dimen.click
import app.dimen.ViewUtils

class AddTrendsWidgetTipDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Null when there are no arguments or the stored value is not a DailyTrendingNewsInfo; lazy
     * means the lookup and cast run once, on first read.
     */
    val trendingInfo: DailyTrendingNewsInfo? by lazy {
        arguments?.get("param_model") as? DailyTrendingNewsInfo
    }

    override fun createBinding(): ViewBinding =
        DialogAddTrendsWidgetTipBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        Analytics.logEvent("WidgetList_Show", "From", "GoogleTrend")
        val wType = DeskWidgetHelper.WidgetType.Me

        // Returns early only when there is no binding, so the analytics event above is logged
        // either way.
        val binding = binding as DialogAddTrendsWidgetTipBinding? ?: return

        // Without trending info the preview keeps its inflated layout, with no text or image set.
        val trendingInfo = trendingInfo ?: return

        binding.layoutWidgetTip.run {
            tvWidgetTime.text = TimeUtils.formatTime(requireContext(), System.currentTimeMillis(), null)
            tvWidgetTitle.text = trendingInfo.keywords
            tvWidgetDec.text = trendingInfo.searchCount
            val news = trendingInfo.news
            // With no attached news, the content line falls back to a string resource and the
            // image view is hidden.
            tvWidgetContent.text = news?.showTitle ?: getString(R.string.App_ViewHideNews)
            ivNewsImage.isVisible = news != null

            // Transforms run in the order given, so the image is center-cropped first and then
            // rounded with a 4 dp radius converted to pixels.
            Glide.with(ivNewsImage)
                .load(news?.firstImg ?: "")
                .placeholder(R.drawable.resident_notification_news_loading)
                .error(R.drawable.resident_notification_news_loading)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(4).toInt())))
                .into(ivNewsImage)
        }
    }

    override fun initData() {
        val binding = binding as DialogAddTrendsWidgetTipBinding? ?: return

        binding.actionClose.click {
            dismissAllowingStateLoss()
        }

        // The dialog is dismissed before the widget is requested; dismissAllowingStateLoss does
        // not throw if the fragment state has already been saved.
        binding.tvAdd.click {
            dismissAllowingStateLoss()

            // The !! throws if the TRENDS type has no provider.
            DeskWidgetHelper.addWidget(requireActivity(), DeskWidgetHelper.WidgetType.TRENDS.provider!!, DeskWidgetHelper.WidgetType.GoogleTrend)
        }

        // Unlike the add button, this requests the GoogleTrend widget without dismissing the
        // dialog.
        binding.tvMore.click {
            trendingInfo.let {
                            DeskWidgetHelper.addWidget(requireActivity(), DeskWidgetHelper.WidgetType.GoogleTrend)


            }
        }
    }
}
