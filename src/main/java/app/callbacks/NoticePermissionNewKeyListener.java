/*
 * Swallows the back key's release on a NoticePermissionNewDialog and marks its permission as
 * handled. Any other key event returns false, so normal handling continues.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog;

public final class NoticePermissionNewKeyListener
        implements DialogInterface.OnKeyListener {
    public final NoticePermissionNewDialog dialog;

    public NoticePermissionNewKeyListener(NoticePermissionNewDialog noticePermissionNewDialog) {
        this.dialog = noticePermissionNewDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NoticePermissionNewDialog dialog = this.dialog;

        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.setPermissionHandled(true);
        return true;
    }
}
