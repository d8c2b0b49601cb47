/*
 * Turns a click or a LiveData change into one of three actions picked by type. Type 0 handles a
 * claim tap on a reading status view: it logs an analytics event, shows a loading dialog and runs
 * claimReward in a coroutine in the activity's lifecycle scope. Type 1 passes a source change,
 * with the other three sources, to FourMediatorLiveData.onSourceChanged. Any other type looks up a
 * number in a map and passes it, with an image view, to a click callback. The four untyped slots
 * are cast differently for each type, so the caller must fill them to match the type.
 */
package app.bindings

import app.dimen.CoroutineErrorHandler
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.callback.ClickCallback
import app.dimen.Analytics
import app.ui.base.ClickEvent
import app.util.ActivityUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.ext.FourMediatorLiveData
import com.telrenia.android.localnews.model.reading.ReadActivityInfo
import com.telrenia.android.localnews.model.reading.ReadingUserActivityBean
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.widget.reading.ReadingMasterStatusView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A slot holding the wrong type for the chosen type fails with ClassCastException only when invoke
 * runs, not at construction.
 */
class ActionHandler(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : (Any?) -> Any? {

    /**
     * Types 0 and other return Unit; type 1 returns whatever onSourceChanged returns.
     */
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                // This cast only checks that the argument is a View; the value is not used
                // further.
                value as View
                Analytics.logEvent("EventBanner_EndClaim_Click")
                val fragment = LoadingDialogFragment()
                val statusView = owner as ReadingMasterStatusView
                val context = statusView.context
                // With no context, or no FragmentActivity found from it, neither the dialog nor
                // the claim runs, though the event is already logged.
                if (context != null) {
                    val activity = ActivityUtils.findActivity(context)
                    if (activity != null && activity is FragmentActivity) {
                        val supportFragmentManager = activity.supportFragmentManager
                        // The dialog is shown before the coroutine starts, and the same fragment
                        // instance is then passed to claimReward.
                        fragment.showDialog(supportFragmentManager)
                        val scope = activity.lifecycleScope
                        // The claim runs on the IO dispatcher, and lifecycleScope cancels it if
                        // the activity is destroyed.
                        val coroutineContext = Dispatchers.IO + CoroutineErrorHandler
                        // These casts run before launch, so a wrong slot type throws on the click
                        // thread after the dialog is already showing.
                        val bean = third as ReadingUserActivityBean
                        val info = first as ReadActivityInfo
                        val text = second as String
                        scope.launch(coroutineContext) {
                            statusView.claimReward(info, fragment, activity, text, bean)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val secondSource = second as LiveData<*>
                val thirdSource = third as LiveData<*>
                FourMediatorLiveData.onSourceChanged(
                    owner as FourMediatorLiveData<*, *, *, *>,
                    first as LiveData<*>,
                    secondSource,
                    thirdSource,
                    value
                )
            }
            else -> {
                value as View
                // The key is the list's first element, so an empty list throws
                // IndexOutOfBoundsException.
                val key = (first as List<*>)[0]
                // For example, owner {"a"=3} with first ["a"] gives 3. A missing key or a null
                // value gives null, and the callback is skipped.
                val number = (owner as LinkedHashMap<*, *>)[key] as Int?
                if (number != null) {
                    val clickEvent = ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                    (second as ClickCallback<View, Any, ClickEvent, Unit>).invoke(third as ShapeableImageView, number, clickEvent)
                }
                Unit
            }
        }
    }
}
