// Stand-in for credentials-play-services-auth's HiddenActivity (its sign-in back end, play-services-auth, is not served): n is the caller's result receiver, a(receiver, type, message) reports a failure to it.
package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class HiddenActivity extends Activity {
    public ResultReceiver n;

    public void a(ResultReceiver receiver, String errorType, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FAILURE_RESPONSE", true);
        bundle.putString("EXCEPTION_TYPE", errorType);
        bundle.putString("EXCEPTION_MESSAGE", errorMessage);
        receiver.send(Integer.MAX_VALUE, bundle);
        finish();
    }
}
