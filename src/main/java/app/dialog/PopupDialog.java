package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The ad's "about the advertiser" popup: the links it offers go to {@link #listener}
 * (AdvertiserLinkHandler copies or opens the advertiser's link); its close and link rows dismiss it
 * first (DialogClickListener 0, SwitchClickListener 0).
 */
public class PopupDialog extends Dialog {

    /** What the popup's rows do; null leaves them closing the popup only. */
    public DismissListener listener;

    public PopupDialog(Context context) {
        super(context);
    }

    public interface DismissListener {
        void copyAdvertiserLink();

        void openAdvertiserLink();

        /** The popup was closed without a choice. */
        default void onDismiss() {
        }
    }
}
