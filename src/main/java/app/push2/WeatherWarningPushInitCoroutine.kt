/*
 * Fills in the weather-warning push screen from state the activity already holds. It sizes the
 * root to the screen and sets up tap-to-dismiss from the push config. It shows the city, current
 * time, title and warning text, shows or hides the related-news row, attaches click handlers and
 * logs a show event. It reads and writes only the activity and its binding, so those must be set
 * before run is called.
 */
package app.push2

import android.view.View
import android.widget.FrameLayout
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import app.home.ActionCallback
import app.home.HomeClickHandler
import app.home.ViewActionCallback
import app.home.ViewActionHandler
import app.location.CityLocator
import app.res2.DrawableIds
import app.res2.StringRes
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeatherWarningPushInitCoroutine(private val activity: WeatherWarningPushActivity) {

    fun run() {
        activity.binding.let { binding ->
            binding.rootView.layoutParams = FrameLayout.LayoutParams(
                activity.screenWidth,
                activity.screenHeight
            )
            // 初始化弹窗显示方式
            activity.pushConfig?.let { config ->
                activity.dismissMode = config.closePopWindowByUnlock
                // A value of 0 leaves the root layout without a click handler; any other value is
                // handed to ActivityCallback.
                val closeWindowType = config.closePopWindow
                if (closeWindowType != 0) {
                    ViewUtils.setOnClick(
                        binding.rootLayout,
                        ActivityCallback(
                            closeWindowType,
                            activity
                        )
                    )
                }
            }

            // 初始化数据
            val cityName = CityLocator.helper.getCurrentCity().displayName
            // Uses a 24-hour clock in the default locale, for example 14:05.
            val currentTimeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

            // The title string takes "1" as its single format argument.
            val newsTitle = activity.getString(
                StringRes.App_BadWeather_DetailTitle,
                "1"
            )
            binding.tvTip.text = newsTitle
            binding.tvLocation.text = cityName
            binding.tvTime.text = currentTimeText
            // 天气预警文案
            val weatherMsg = activity.warningText
            binding.tvWarning.text = weatherMsg

            // Both a null id and an empty id hide the related-news row.
            if (activity.newsId.isNullOrEmpty()) {
                binding.llRelatedNews.visibility = View.GONE
            } else {
                // The row's image tries newsImage first; if that fails, a second request loads
                // newsOrgImage with ic_hot_push as its placeholder.
                binding.llRelatedNews.visibility = View.VISIBLE
                binding.tvRelatedNewsTitle.text = activity.newsTitle

                // 加载image
                Glide.with(activity).load(activity.newsImage)
                    .error(
                        Glide.with(binding.ivRelatedNews)
                            .load(activity.newsOrgImage).placeholder(
                                DrawableIds.ic_hot_push
                            )
                    )
                    .placeholder(AvatarBorderTransform(binding.ivRelatedNews.context, 0, 0, 0, 30))
                    .into(binding.ivRelatedNews)
            }

            ViewUtils.setOnClick(binding.ivClose, ViewActionCallback(activity, 2))
            ViewUtils.setOnClick(
                binding.llContent,
                HomeClickHandler(
                    activity,
                    3
                )
            )
            // The warning and related-news rows both pass 4, but each to a different handler type.
            ViewUtils.setOnClick(
                binding.llWarning,
                ActionCallback(
                    activity,
                    4
                )
            )
            ViewUtils.setOnClick(
                binding.llRelatedNews,
                ViewActionHandler(
                    activity,
                    4
                )
            )


            // Logged each time run executes, whether or not the related-news row is shown.
            Analytics.logEvent("Sum_BadWeather_ActivityShow")
        }
    }
}
