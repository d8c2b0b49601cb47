/*
 * Handles taps on the news-detail toolbar menu. Some MenuAction branches act directly: quoting
 * into a post, opening the link in a browser through an event, sharing, switching day/night, or
 * reporting. The others pass the action's ordinal to onActionSelected for the host to handle.
 * Share and report also just forward the ordinal when the keyguard is locked. Branches that need
 * news return silently when it is null. The day/night branch logs analytics, writes
 * "DAY_NIGHT_MODE" to MMKV and then posts a DayNightEvent through ViewModelStoreHolder's event
 * view model.
 */
package app.popup

import android.app.KeyguardManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.news.viewmodel.NewsClickHandler
import app.ui.base.BaseDialogActivity

/**
 * isDarkMode is fixed when the listener is created, and the day/night branch derives its new value
 * from it. onActionSelected receives MenuAction ordinals.
 */
class NewsMenuActions(private val activity: BaseDialogActivity<*>, private val news: News?, private val onActionSelected:(Int?)->Unit, private val isDarkMode:Boolean): CommonToolbarPop.OnMenuItemClickListener {

    override fun onMenuItemClick(menu: MenuAction) {
        // Taps that arrive while the activity is finishing are dropped for every action.
        if (activity.isFinishing) return

        when (menu) {
            MenuAction.MENU_ADD_POST -> {
                // Without news, nothing is logged and PostActivity is not started.
                news?:return
                Analytics.logEvent("NewsDetails_ApplyLink_Click", "From", "Menu")
                PostActivity.startWithQuote(activity, news)
            }
            MenuAction.MENU_BROWSER -> {
                news?:return
                Analytics.logEvent("Sum_NewsDetail_Menu_Browser_Click")
                val event = HtmlLinkClickEvent(
                    news.linkUrl,
                    news.newsId,
                    HtmlLinkEnum.Browser
                )
                val eventViewModel = ViewModelStoreHolder.eventViewModel
                // The event is keyed by the HtmlLinkClickEvent class name; when eventViewModel is
                // null, the event is silently dropped.
                eventViewModel?.postEvent(false, HtmlLinkClickEvent::class.java.name, event)
            }
            MenuAction.MENU_SHARE -> {
               news?:return
               Analytics.logEvent("Sum_NewsDetail_Menu_Share_Click")
               Analytics.logEvent("Share_Click","Loction","NewsDetails_Menu","NewsID",news.newsId.toString(),"KeyWord",news.reportKeyword)
               // The share interaction is recorded before the lock check, so it is counted whether
               // or not the share sheet opens here.
               NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)

               val systemService =
                   activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

               val isKeyguardSecure = systemService.isKeyguardSecure
               val isKeyguardLocked = systemService.isKeyguardLocked
               val isDeviceLocked = systemService.isDeviceLocked
               val isDeviceSecure = systemService.isDeviceSecure

               // On a locked keyguard the share is handed back to the host as the MENU_SHARE
               // ordinal; otherwise ViewUtils.shareNews runs directly with this activity.
               if (systemService.isKeyguardLocked) {
                   onActionSelected(MenuAction.MENU_SHARE.ordinal)
               } else {
                   ViewUtils.shareNews(activity,news)
               }
           }
            MenuAction.MENU_DAY_NIGHT -> {
               // isDarkMode false leads to the Me_DarkMode_Open_Click event and true to
               // Me_DarkMode_Close_Click. Either way, the State attribute is Lockscreen or
               // UnlockScreen depending on isKeyguardLocked.
               if (!isDarkMode){
                   // The keyguard service here comes from the application context, unlike the
                   // share branch, which uses the activity.
                   val systemService =
                       NewsApplication.AppInstance.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                   val isKeyguardSecure = systemService.isKeyguardSecure
                   val isKeyguardLocked = systemService.isKeyguardLocked
                   val isDeviceLocked = systemService.isDeviceLocked
                   val isDeviceSecure = systemService.isDeviceSecure

                   if (systemService.isKeyguardLocked) {
                       Analytics.logEvent(
                           "Me_DarkMode_Open_Click",
                           "From", "NewsDetails", "State","Lockscreen"
                       )
                   }else{
                       Analytics.logEvent(
                           "Me_DarkMode_Open_Click",
                           "From", "NewsDetails","State","UnlockScreen"
                       )
                   }
               }else{
                   val systemService =
                       NewsApplication.AppInstance.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                   val isKeyguardSecure = systemService.isKeyguardSecure
                   val isKeyguardLocked = systemService.isKeyguardLocked
                   val isDeviceLocked = systemService.isDeviceLocked
                   val isDeviceSecure = systemService.isDeviceSecure

                   if (systemService.isKeyguardLocked) {
                       Analytics.logEvent(
                           "Me_DarkMode_Close_Click",
                           "From",
                           "NewsDetails",
                           "State",
                           "Lockscreen"
                       )
                   }else{
                       Analytics.logEvent(
                           "Me_DarkMode_Close_Click",
                           "From", "NewsDetails","State","UnlockScreen"
                       )
                   }
               }
               // Trace: with isDarkMode true, false is stored and sent; with isDarkMode false,
               // true is stored and sent.
               val isDay = !isDarkMode
               try {
                   // A storage failure is caught and its text discarded, so the DayNightEvent
                   // below is still posted.
                   MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", isDay)
               }catch (e: Exception){
                   e.toString()
               }
               try {
                   val event = DayNightEvent(isDay,false)
                   val eventViewModel = ViewModelStoreHolder.eventViewModel
                   // A null event view model means no DayNightEvent is delivered; any exception
                   // from posting is printed, not thrown.
                   eventViewModel?.postEvent(false, DayNightEvent::class.java.name, event)
               }catch (e:Exception){
                   e.printStackTrace()
               }
            }
            MenuAction.MENU_REPORT -> {
                // Reporting needs the news item; a null news ends the handler.
                news?:return
                val systemService = NewsApplication.AppInstance.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                val isKeyguardSecure = systemService.isKeyguardSecure
                val isKeyguardLocked = systemService.isKeyguardLocked
                val isDeviceLocked = systemService.isDeviceLocked
                val isDeviceSecure = systemService.isDeviceSecure

                // On a locked keyguard the report is forwarded as the MENU_REPORT ordinal.
                // Unlocked, the report dialog opens with source "menu" and a NewsClickHandler
                // built with this activity and 2.
                if (systemService.isKeyguardLocked) {
                    onActionSelected(MenuAction.MENU_REPORT.ordinal)
                }else{
                    LikeShareView.LikeShareHelper.showReportDialogWithCallback(
                        activity,
                        news, "menu",
                        NewsClickHandler(activity, 2)
                    )
                }

            }
            MenuAction.MENU_FONT_SIZE -> {
                // This branch and the ones below it only forward their ordinal, with no news or
                // keyguard check.
                onActionSelected(MenuAction.MENU_FONT_SIZE.ordinal)
            }
            MenuAction.MENU_BOOK_MARK -> {
                onActionSelected(MenuAction.MENU_BOOK_MARK.ordinal)
            }
            MenuAction.MENU_STORY_FILL_DISPLAY -> {
                onActionSelected(MenuAction.MENU_STORY_FILL_DISPLAY.ordinal)
            }
            MenuAction.MENU_STORY_FIT_DISPLAY -> {
                onActionSelected(MenuAction.MENU_STORY_FIT_DISPLAY.ordinal)
            }
            MenuAction.MENU_STORY_REFRESH -> {
                onActionSelected(MenuAction.MENU_STORY_REFRESH.ordinal)
            }
            else -> {}
        }
    }
}
