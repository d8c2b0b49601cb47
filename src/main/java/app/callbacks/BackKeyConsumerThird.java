/*
 * Returns true only for the back key's release, hiding it from the dialog. Any other key returns
 * false.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyConsumerThird
        implements DialogInterface.OnKeyListener {

    public BackKeyConsumerThird() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }
}
