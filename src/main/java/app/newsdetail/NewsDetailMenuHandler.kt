/*
 * Handles actions from the news detail menu for NewsDetailActivity. With type 0, the data is an
 * integer menu code, and each known code logs an event and/or calls into the activity: font
 * dialog, favorite, splash, or author page. With any other type, the data is ignored and the
 * handler logs a back-home click and dispatches a back press.
 */
package app.newsdetail

import app.dimen.Analytics
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class NewsDetailMenuHandler(private val activity: NewsDetailActivity,private val type: Int): Function1<Any?, Unit>{
    override fun invoke(data: Any?) {
        val activity = this.activity
        when (type){
            0->{
                // For type 0, data must be a non-null Int or the cast throws. Codes other than 1,
                // 3, 4, 6 and 15 do nothing.
                val it= data as Int
                when(it){
                    1-> { //字体
                        Analytics.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                        // The font dialog fragment is created on first use and kept on the
                        // activity, so later taps reuse the same instance.
                        if (activity.changeSizeDialog == null) {
                            activity.changeSizeDialog = TypeFaceFontDialogFragment()
                        }
                        activity.changeSizeDialog?.showDialog(activity.supportFragmentManager)
                    }
                    4 -> {
                        Analytics.logEvent("Sum_NewsDetail_Menu_Collection_Click")
                        // If news is not loaded yet, null id and type are passed along with the
                        // activity's current isFavorite value.
                        activity.viewModel.favorNews(
                            activity.news?.newsId,
                            activity.news?.objType,
                            activity.isFavorite
                        )
                    }
                    3->{
                        // Codes 3 and 6 differ only in the fixed argument passed to startSplash.
                        activity.startSplash(49)
                    }
                    6->{
                        activity.startSplash(50)
                    }
                    15->{
                        // Skipped when no content fragment is attached.
                        activity.contentFragment?.run {
                            openAuthorPage()
                        }
                    }
                }
            }
            else->{
                Analytics.logEvent("Back_Home_Click")
                // The back press goes through the dispatcher, so any registered back callbacks run
                // before the default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
