// Stand-in for geolocator's permission check under its shrunk name (not served): a(context) reads the location permission the app holds.
package v6;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import com.baseflow.geolocator.errors.PermissionUndefinedException;
import com.baseflow.geolocator.permission.LocationPermission;

/**
 * Grades the location permissions held, throwing only for a null context, unlike geolocator, which
 * throws when the manifest declares none.
 */
public final class b_2 {
    public static LocationPermission a(Context context) throws PermissionUndefinedException {
        if (context == null) throw new PermissionUndefinedException();
        boolean fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) return LocationPermission.denied;
        boolean background = context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return background ? LocationPermission.always : LocationPermission.whileInUse;
    }
}
