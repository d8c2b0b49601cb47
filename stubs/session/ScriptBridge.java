// Stand-in for the OMID measurement SDK's bridge to its script in an ad's web view (the OMID SDK is not served, so no ad view loads its script):
// a call reaches no script.
package session;

import android.webkit.WebView;

public final class ScriptBridge {
    public static final ScriptBridge instance = new ScriptBridge();

    public void callMethod(WebView view, String method, Object... args) {
    }
}
