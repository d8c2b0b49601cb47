// Stand-in for androidx.core's ActivityCompat under its shrunk name (served without this name): b = shouldShowRequestPermissionRationale.
package h0;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

public final class a_2 {
    public static boolean b(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
