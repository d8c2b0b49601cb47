/*
 * Handles two kinds of activity result, chosen by the type given at construction. Type 0 closes
 * the CameraPermissionDialog it was built for. Any other type treats the result as a picked City,
 * saves it through CityLocator and refreshes the LocationSettingFragment. The fragment passed in
 * must match the type, because each branch casts it.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.telrenia.android.localnews.model.City;
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog;
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment;

import app.location.CityLocator;
import app.location.CityLocator2;

public final class CityResultListener
        implements ActivityResultCallback {
    /**
     * Selects the branch: 0 expects a CameraPermissionDialog, and any other value expects a
     * LocationSettingFragment.
     */
    public final int type;
    public final Fragment fragment;

    public CityResultListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // 0: camera permission result, otherwise: the picked city
        switch (this.type) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                ((CameraPermissionDialog) this.fragment).dismissAllowingStateLoss();
                return;
            default:
                City city = (City) obj;
                // A null city leaves the saved state and the fragment untouched.
                if (city != null) {
                    // Computed before recordCitySelection and persistCity run, so it reflects the
                    // state before this pick is saved.
                    boolean cityChanged = CityLocator.CityLocatorHelper.Companion.isCityChanged(city.getCityName(), city.getStateName());
                    String cityNameAscii = city.getCityNameAscii();
                    String stateNameAscii = city.getStateNameAscii();

                    CityLocator.CityLocatorHelper.Companion.recordCitySelection(cityNameAscii, stateNameAscii);
                    // The country is saved only when the city's ISO code differs from the one
                    // currently detected.
                    if (!CityLocator2.INSTANCE.detectCountryCode().equals(city.getIso())) {
                        CityLocator2.INSTANCE.saveCountry(city.getIso());
                    }
                    CityLocator.CityLocatorHelper.Companion.persistCity(city, true, true);
                    // A location event is sent only when the city changed, but the fragment
                    // refreshes in either case.
                    if (cityChanged) {
                        CityLocator.CityLocatorHelper.Companion.sendLocationEvent(0, "");
                    }
                    ((LocationSettingFragment) this.fragment).refreshLocation();
                }
                return;
        }
    }
}
