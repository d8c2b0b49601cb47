/*
 * Routes several unrelated callbacks through one class: kind picks the branch, and target is cast
 * to the screen that branch needs, so a kind paired with the wrong target throws
 * ClassCastException. Kind 0 takes an activity result and drops a deleted comment from the notice
 * list. Kind 1 finishes Google sign-in. Kind 2 reacts to a location permission answer. Any other
 * kind treats the event as a chosen City. Each branch works only with its own target and with
 * shared singletons such as Analytics, CacheStore, CityLocator.helper and CityHistory.
 */
package app.notice

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.data.CityHistory
import app.dimen.Analytics
import app.dimen.CacheStore
import app.location.CityLocator
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.login.presenter
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment

class ActivityResultHandler(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(event: Any?) {
        when (kind) {
            0 -> {
                val result = event as ActivityResult
                // Only an OK result that carries data with result_key_is_empty set to true changes
                // anything; every other result leaves the list as it is.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        val action =
                            it.getBooleanExtra("result_key_is_empty", false)
                        if (action) {
                            val commentId = it.getLongExtra("result_key_comment_id", -1)
                            // -1 is the default when the extra is absent, so a result without a
                            // comment id is ignored.
                            if (commentId != -1L) {
                                val fragment = target as CommentNoticeFragment
                                (fragment.adapter)?.let { adapter ->
                                    val newData = adapter.items.toMutableList()
                                    // NoticeQueryLambda(commentId, 0) is used as a per-item
                                    // predicate on a copy of the adapter items; removeIf returns
                                    // false when nothing matched, and then the adapter is not
                                    // touched.
                                    if (newData.removeIf { NoticeQueryLambda(commentId, 0)(it) == true }) {
                                        // The edge-divider step runs on the filtered copy before
                                        // it goes to the adapter, and the empty state is rechecked
                                        // afterwards because the removal may have taken the last
                                        // item.
                                        CommentNoticeFragment.removeEdgeDividers(newData)
                                        adapter.setItems(newData)
                                        fragment.updateEmptyState()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val result = event as ActivityResult?
                val loginActivity = target as LoginActivity
                // A null result returns early, but target has already been cast above, so a wrong
                // target still throws first.
                result ?: return
                try {
                    // A missing account or a missing id both end in onLoginFailed()
                    GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)?.let { googleSignInAccount ->
                        val googleSignInAccount1 = googleSignInAccount
                        val googleAccountName: String? = googleSignInAccount1.displayName
                        // String templating turns a null photoUrl into the text "null" rather than
                        // a null value, so the icon string is never null.
                        val googleAccountIcon = "${googleSignInAccount1.photoUrl}"
                        googleSignInAccount1.id?.let {
                            if (TextUtils.isEmpty(it)) {
                                loginActivity.onLoginFailed();
                            } else {
                                // The same constant 3 goes into the cached model and into the
                                // thirdPartyLogin call, and the model is stored under
                                // third_auth_key before the login request starts.
                                val authModel =
                                    ThirdAuthModel(
                                        googleAccountName,
                                        googleAccountIcon,
                                        3
                                    );
                                CacheStore.put(authModel, "third_auth_key");
                                val presenter =
                                    loginActivity.presenter
                                presenter.thirdPartyLogin(
                                    3,
                                    googleSignInAccount1.id,
                                    googleSignInAccount1.idToken
                                )
                            }
                        }
                    } ?: loginActivity.onLoginFailed()
                } catch (e: ApiException) {
                    // getResult throws ApiException when the sign-in task failed; the error is
                    // printed and reported as a failed login.
                    e.printStackTrace();
                    loginActivity.onLoginFailed();
                }
            }
            2 -> {
                val activity = target as CitySearchActivity
                // The analytics event and initLocation run only when coarse location is granted,
                // while requestLocationUpdate runs in both cases.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Analytics.logEvent(
                        "Location_Permission_Opened",
                        "location",
                        "CityChoose"
                    )
                    CityLocator.helper.initLocation(activity)
                }
                CityLocator.helper.requestLocationUpdate(activity)
            }
            else -> {
                (event as City?)?.let { city ->
                    Analytics.trackCityView(city.serviceCityId.toString() + "_" + city.displayName)
                    // Both analytics calls use the key serviceCityId_displayName, so id 12 with
                    // name Accra gives "12_Accra".
                    Analytics.setCityProperty(city.serviceCityId.toString() + "_" + city.displayName)
                    Analytics.updateUserProperties()

                    // The city is added to history before the fragment refreshes; a null event
                    // skips this whole block.
                    CityHistory.add(city)
                    (target as LocationSettingFragment).refreshLocation()
                }
            }
        }
    }
}
