// Stand-in for the Authenticator interface of the OkHttp copy bundled in the Maticoo SDK (not served); hands on to the served OkHttp where it can.
package maticoo.okhttp3;

import java.io.IOException;

public interface Authenticator {
    Request authenticate(Route route, Response response) throws IOException;

    /** The "no authentication" answer: no new request. */
    static Request b(Route route, Response response) {
        return null;
    }
}
