// Stand-in for the ad SDKs' holder of a dialog that a posted task shows on the main thread (the ad SDKs are not served here; no ad makes one).
package ads.dialog;

import android.app.Dialog;

public class AdDialogHolder {
    public final Dialog dialog;

    public AdDialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
