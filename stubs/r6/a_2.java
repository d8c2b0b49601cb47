// Stand-in for geolocator's location manager under its shrunk name (geolocator is a Flutter plugin, not served): gets the
// device's current position once, through play-services-location's fused provider when Google Play services is there,
// else through Android's LocationManager, and reports it (or why there is none) to the callbacks.
package r6;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Gets one position: after b() stops any earlier request, it reports permissionDenied without a
 * location permission, else requests one-second updates on the main looper from the fused provider
 * (Play services present, not forced off) or from the GPS, then network, provider; the first fix
 * calls b() before reaching the position callback, and a failed fused request or no enabled
 * provider reports locationServicesDisabled.
 */
public final class a_2 {
    private LocationManager locationManager;
    private LocationListener locationListener;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback fusedCallback;

    /** Asks for the current position; forceLocationManager skips the fused provider. Only the first answer is reported. */
    public void a(Activity activity, boolean forceLocationManager, t6.a_2 onPosition, s6.a_2 onError) {
        b();
        Context context = activity.getApplicationContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onError.a(s6.b_2.permissionDenied);
            return;
        }
        if (!forceLocationManager && hasPlayServices(context)) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
            fusedCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    Location location = result.getLastLocation();
                    if (location == null) return;
                    b();
                    onPosition.a(location);
                }
            };
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 1000L).build();
            fusedClient.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper())
                    .addOnFailureListener(e -> {
                        b();
                        onError.a(s6.b_2.locationServicesDisabled);
                    });
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            onError.a(s6.b_2.locationServicesDisabled);
            return;
        }
        locationManager = manager;
        locationListener = location -> {
            b();
            onPosition.a(location);
        };
        manager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
    }

    /** Stops asking. */
    public void b() {
        if (locationManager != null && locationListener != null) locationManager.removeUpdates(locationListener);
        locationManager = null;
        locationListener = null;
        if (fusedClient != null && fusedCallback != null) fusedClient.removeLocationUpdates(fusedCallback);
        fusedClient = null;
        fusedCallback = null;
    }

    private static boolean hasPlayServices(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
