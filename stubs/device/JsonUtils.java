// Stand-in for the Open Measurement SDK's view-state JSON builder (the ad SDKs' measurement library is not served here).
package device;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** A view's state: its position and size. */
    public static JSONObject newObject(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            state.put("x", x);
            state.put("y", y);
            state.put("width", width);
            state.put("height", height);
        } catch (JSONException ignored) {
            // put only fails on a null key
        }
        return state;
    }
}
