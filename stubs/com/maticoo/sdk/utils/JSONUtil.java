// Stand-in for the JSON helper of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.utils;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtil {
    private JSONUtil() {
    }

    /** Puts every entry of the map into the object; a value JSON can't hold is left out. */
    public static void addWithMap(JSONObject object, Map<String, ?> map) {
        if (object == null || map == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
                // a null key or a NaN number
            }
        }
    }
}
