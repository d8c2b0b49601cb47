/*
 * Static helpers for typed reads of a push click parameter from an Intent and a String-to-String
 * map from a Parcel.
 */
package app.splash;

import android.content.Intent;
import android.os.Parcel;

import com.telrenia.android.localnews.model.PushClickParameter;

import java.util.HashMap;

public final class IntentExtras {
    public static Object getPushClickParameter(Intent intent) {
        // This class-typed overload exists only from API 33; it returns null when the extra is
        // absent.
        return intent.getParcelableExtra("intent_param_click", PushClickParameter.class);
    }

    public static HashMap readStringHashMap(Parcel parcel, ClassLoader loader) {
        return parcel.readHashMap(loader, String.class, String.class);
    }
}
