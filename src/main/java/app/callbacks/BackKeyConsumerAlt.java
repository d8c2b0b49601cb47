/*
 * Swallows the release of the back key by returning true. All other key events return false and go
 * through.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyConsumerAlt
        implements DialogInterface.OnKeyListener {

    public BackKeyConsumerAlt() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }
}
