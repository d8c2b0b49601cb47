/*
 * Consumes the back key on release and passes every other key event on by returning false.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyConsumerSecond
        implements DialogInterface.OnKeyListener {

    public BackKeyConsumerSecond() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }
}
