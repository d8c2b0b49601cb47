// Stand-in for the Facebook SDK's share error handler under its shrunk name (Facebook SDK not served): c(error) logs the failed share.
package w6;

import android.util.Log;
import com.facebook.FacebookException;

public final class e_2 {
    public static void c(FacebookException error) {
        Log.w("FacebookShare", "Share failed", error);
    }
}
