// Stand-in for Google's sign-in screen (play-services-auth is not served; sign-in is not rebuilt): it answers every
// sign-in intent at once as cancelled, so the app hears the refusal where it waits for the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInRefusalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
