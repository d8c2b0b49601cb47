// Stand-in for the ad mediation SDK's revenue store (the SDK is not served): keeps the ad revenue total and revenue levels in the app's SharedPreferences.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class RevenueStorage {
    private RevenueStorage() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_revenue", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The text stored under the key, or null. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
