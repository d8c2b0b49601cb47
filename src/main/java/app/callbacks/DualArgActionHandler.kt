/*
 * Handles two-argument callbacks by kind. Kind 0 reacts to a Boolean in arg2 for a rate dialog,
 * and any other kind adds arg1 as a followed city and refreshes the city lists. It returns Unit
 * when the handler completes and null when a needed adapter is missing.
 */
package app.callbacks

import android.view.View
import app.binding.LocalFollowCityBinding
import app.binding.RateDialogBinding
import com.amazon.device.ads.ThreeArgDispatchRunnable
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity

// Two-argument callback; returns null when the city lists are not ready yet.
class DualArgActionHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Unit?
{
	override fun invoke(arg1: Any?, arg2: Any?): Unit? {
		when (kind) {
			0 -> {
				val ime = arg2 as Boolean
				val f = target as RateDialogFragment
				// The runnable is posted only when ime turns true while isPosted is false.
				// Repeated true calls post once until a false resets the flag.
				if (ime && f.isPosted.not()) {
					f.binding?.let {
						it.rateRoot.post(ThreeArgDispatchRunnable(7, f, it))
					}
				}
				f.isPosted = ime
			}
			else -> {
				val bean = arg1 as FollowCityListItem
				val a = target as LocalFollowCitySettingsActivity
				val b = a.binding as LocalFollowCityBinding
				b.followCity.visibility = View.VISIBLE
				b.followTitle.visibility = View.VISIBLE
				// The follow sections are shown before this check, so they stay visible even when
				// the handler returns null.
				val fa = a.followedAdapter ?: return null
				bean.followTime = System.currentTimeMillis()
				// The follow time is stamped just before the city is added to the followed
				// adapter.
				fa.addCity(bean, true)
				val ra = a.recommendAdapter ?: return null
				// Recommendations are recomputed from the followed cities, now including the new
				// one, and the recommend adapter's custom cities.
				a.refreshRecommendList(fa.selectedCities, ra.getCustomCities())
				if (ra.selectedCities.isEmpty()) {
					b.history.visibility = View.GONE
					b.followedHistoryCity.visibility = View.GONE
				}
			}
		}
		return Unit
	}
}
