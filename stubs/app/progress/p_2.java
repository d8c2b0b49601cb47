// Stand-in for the Facebook SDK's GraphResponse under its shrunk name (Facebook SDK not served): the request, its error (c, null when it worked) and its JSON body (d).
package app.progress;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import org.json.JSONObject;

public class p_2 {
    public final GraphRequest request;
    public final FacebookException c;
    public final JSONObject d;

    public p_2(GraphRequest request, FacebookException error, JSONObject body) {
        this.request = request;
        this.c = error;
        this.d = body;
    }
}
