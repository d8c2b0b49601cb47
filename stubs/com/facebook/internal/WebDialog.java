// Stand-in for the Facebook SDK's WebDialog (Facebook SDK not served): only its completion listener type is named by the app's dispatchers.
package com.facebook.internal;

import android.os.Bundle;
import com.facebook.FacebookException;

public class WebDialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }
}
