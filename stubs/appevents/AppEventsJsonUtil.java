// Stand-in for the Facebook SDK's app-event JSON builder (Facebook SDK not served): the JSON body of an install or custom-events call, from the event type, the anonymous id and whether event use is limited.
package appevents;

import android.content.Context;
import com.facebook.internal.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventsJsonUtil {
    public enum EventType { MOBILE_INSTALL_EVENT, CUSTOM_APP_EVENTS }

    private AppEventsJsonUtil() {
    }

    public static JSONObject build(EventType type, b_2 attributionIdentifiers, boolean limitEventUsage, String anonymousId, Context context) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("event", type == EventType.MOBILE_INSTALL_EVENT ? "MOBILE_APP_INSTALL" : "CUSTOM_APP_EVENTS");
        body.put("anon_id", anonymousId);
        body.put("application_tracking_enabled", !limitEventUsage);
        body.put("application_package_name", context.getPackageName());
        return body;
    }
}
