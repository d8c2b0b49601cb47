// Stand-in for the Facebook SDK's device-login dialog (Facebook SDK not served; sign-in is not rebuilt): g() gives up the login and closes, j() would poll for a code, of which there is none.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public void g() {
        if (isAdded()) dismissAllowingStateLoss();
    }

    public void j() {
    }
}
