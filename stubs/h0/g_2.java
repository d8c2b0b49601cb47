// Stand-in for androidx.core's locale lookup under its shrunk name (served without this name): b(context) = the locales of the context's configuration.
package h0;

import android.content.Context;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

public final class g_2 {
    public static LocaleListCompat b(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration());
    }
}
