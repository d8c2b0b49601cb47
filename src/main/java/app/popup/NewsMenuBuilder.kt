/*
 * Builds the news-detail toolbar popup, attaches NewsMenuActions to it and shows it below the
 * given view. Each call first logs a menu-click event tagged with the keyguard state. isShowAll
 * picks between two item lists. The full list may hold post, font size, browser, share, bookmark,
 * a day/night toggle and report. The short list holds only font size and browser. The popup is
 * returned so the caller can keep it. It is still returned when the activity is finishing or
 * destroyed at show time, in which case it was never shown.
 */
package app.popup

import android.app.KeyguardManager
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.dimen.Analytics
import app.res2.DrawableIds
import app.res2.StringRes
import app.user.UserCenter
import app.ui.base.BaseDialogActivity

object NewsMenuBuilder {
    /**
     * [isShowAll] 是否展示全量功能
     */
    fun buildNewsMenu(news: News?, d_: BaseDialogActivity<*>?, isShowAll: Boolean, view: AppCompatImageView?, onClickLister: (Int?) -> Unit): CommonToolbarPop? {
        // A null or finishing d_ returns null before any analytics are logged.
        d_ ?: return null
        if (d_.isFinishing) return null
        val systemService =  NewsApplication.AppInstance.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        val isKeyguardSecure = systemService.isKeyguardSecure
        val isKeyguardLocked = systemService.isKeyguardLocked
        val isDeviceLocked = systemService.isDeviceLocked
        val isDeviceSecure = systemService.isDeviceSecure

        // Logged on every call that gets past the activity checks, including a full-mode call with
        // null news that returns null just below.
        if (systemService.isKeyguardLocked) {
            Analytics.logEvent(
                "Sum_NewsDetail_Menu_Click", "From", "Lockscreen"
            )
        }else{
            Analytics.logEvent(
                "Sum_NewsDetail_Menu_Click", "From", "UnlockScreen"
            )
        }
        // isDay holds the isNightMode() result and is passed as NewsMenuActions' isDarkMode flag.
        val isDay = NewsApplication.AppInstance.isNightMode()

        // True only for non-null news that is a discuss post or has an empty link, so null news
        // gives false. Example: a discuss post with a link still hides the browser item.
        val linkEmpty = news != null && (news.isNewsPostDiscuss || news.linkUrlEmpty())
        val menuList = ArrayList<ToolbarPopMenu>()

        if (isShowAll) {
            // The full menu needs the news item; null news returns null, so nothing is shown.
            news ?: return null
            if (!news.isNewsPostDiscuss) {
                menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_NewsDetails_ApplyLink2).toString(),
                        DrawableIds.icon_post, MenuAction.MENU_ADD_POST, 8
                    )
                )
            }
            menuList.add(
                ToolbarPopMenu(
                    d_.getString(StringRes.App_TypeFace_Font_Size).toString(),
                    DrawableIds.icon_typeface_size, MenuAction.MENU_FONT_SIZE, 24
                )
            )
            if (!linkEmpty) {
                menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_Open_browser).toString(),
                        DrawableIds.icon_browser, MenuAction.MENU_BROWSER, 24
                    )
                )
            }

            if(news!=null && news.canShare()){
                menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_Share1).toString(),
                        DrawableIds.ic_share, MenuAction.MENU_SHARE, 24
                    )
                )
            }

            menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_Favor).toString(),
                        DrawableIds.icon_collection_line, MenuAction.MENU_BOOK_MARK, 24
                    )
            )


            // Both items map to MENU_DAY_NIGHT, and only the label and icon follow the current
            // mode; NewsMenuActions decides the new mode.
            if (NewsApplication.AppInstance.isNightMode()) {
                menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_Menu_Day).toString(),
                        DrawableIds.icon_day, MenuAction.MENU_DAY_NIGHT, 24
                    )
                )
            } else {
                menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_Menu_DayNight).toString(),
                        DrawableIds.icon_sleep, MenuAction.MENU_DAY_NIGHT, 24
                    )
                )
            }

            //如果是当前账号自己发布的贴子，不显示举报
            val user = UserCenter.getUser()
            // Post items compare the user with realPostContent.userId and Discuss items with
            // realElectionContent.userId. With no user, missing content or any other type,
            // isMyPost stays false and the report item is added.
            var isMyPost = false
            if (user != null) {
                val objType = news.objType
                if (objType == ObjTypeEnum.Post.type) {
                    val postContent = news.realPostContent
                    if (postContent != null) {
                        isMyPost = user.id == postContent.userId
                    }
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    val postContent = news.realElectionContent
                    if (postContent != null) {
                        isMyPost = user.id == postContent.userId
                    }
                }
            }
            if (!isMyPost) {
                menuList.add(
                    ToolbarPopMenu(
                        d_.getString(StringRes.App_Menu_Report).toString(),
                        DrawableIds.ic_fake_news, MenuAction.MENU_REPORT, 24
                    )
                )
            }
        } else {

            // The short menu always has font size and adds browser only for non-null news with a
            // usable link.
            menuList.add(
                ToolbarPopMenu(
                    d_.getString(StringRes.App_TypeFace_Font_Size).toString(),
                    DrawableIds.icon_typeface_size, MenuAction.MENU_FONT_SIZE, 24
                )
            )

          if(news != null){
              if (!linkEmpty) {
                  menuList.add(
                      ToolbarPopMenu(
                          d_.getString(StringRes.App_Open_browser).toString(),
                          DrawableIds.icon_browser, MenuAction.MENU_BROWSER, 24
                      )
                  )
              }
          }
        }

        // The listener shares the same news and callback, so the actions match the items built
        // above.
        val onMenuItemClickListener =
            NewsMenuActions(d_, news, onClickLister, isDay)

        val commonToolbarPop = CommonToolbarPop(d_, menuList, onMenuItemClickListener)
        // The popup is shown only if d_ is still neither finishing nor destroyed.
        if (!d_.isFinishing && !d_.isDestroyed){
            commonToolbarPop.showBelow(view)
        }
        return commonToolbarPop
    }
}
