// Stand-in for the Facebook SDK's GraphRequest (Facebook SDK not served, no Graph API here): every request is answered with an error response, so nothing the code checks is granted.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.progress.p_2;
import org.json.JSONObject;
import s8.q_2;

public class GraphRequest {
    /** Callback: gets the response. */
    public interface b_2 {
        void b(p_2 response);
    }

    /** Progress callback. */
    public interface e_2 extends b_2 {
        void a();
    }

    private final Object accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final JSONObject graphObject;
    private final q_2 httpMethod;
    /** The callback. */
    public b_2 g;

    public GraphRequest(Object accessToken, String graphPath, Bundle parameters, q_2 httpMethod, b_2 callback, int defaultsMask) {
        this(accessToken, graphPath, parameters, null, httpMethod, callback);
    }

    private GraphRequest(Object accessToken, String graphPath, Bundle parameters, JSONObject graphObject, q_2 httpMethod, b_2 callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.graphObject = graphObject;
        this.httpMethod = httpMethod == null ? q_2.GET : httpMethod;
        this.g = callback;
    }

    public static GraphRequest newPostRequest(Object accessToken, String graphPath, JSONObject graphObject, b_2 callback) {
        return new GraphRequest(accessToken, graphPath, null, graphObject, q_2.POST, callback);
    }

    /** Shrunk executeAndWait: no Graph API can be reached, the response carries an error. */
    public p_2 c() {
        return new p_2(this, new FacebookException("Graph API not reachable: " + graphPath), null);
    }

    /** Shrunk executeAsync: the error response goes to the callback on the main thread. */
    public void d() {
        p_2 response = c();
        if (g != null) {
            b_2 callback = g;
            new Handler(Looper.getMainLooper()).post(() -> callback.b(response));
        }
    }
}
