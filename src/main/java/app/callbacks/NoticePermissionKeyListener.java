/*
 * Key listener for NoticePermissionDialog that takes over the back key's release. When
 * isFirstDay() is true, the release is swallowed and nothing else happens. Otherwise the dialog is
 * marked handled and its confirm callback runs, if one is set. Every other key returns false.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog;

import app.splash.PermissionDialogAction;

public final class NoticePermissionKeyListener implements DialogInterface.OnKeyListener {
    public final NoticePermissionDialog dialog;

    public NoticePermissionKeyListener(NoticePermissionDialog noticePermissionDialog) {
        this.dialog = noticePermissionDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NoticePermissionDialog.Companion permissionHelper = NoticePermissionDialog.Companion;
        NoticePermissionDialog dialog = this.dialog;

        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (!dialog.isFirstDay()) {
                dialog.setHandled(true);
                // The confirm callback may be absent. When it is, the dialog is still marked
                // handled.
                kotlin.jvm.functions.Function0 permissionDialogAction = dialog.getOnConfirmCallback();
                if (permissionDialogAction != null) {
                    permissionDialogAction.invoke();
                }
            }
            // Returned on both branches, so the back release never reaches the dialog's own
            // handling.
            return true;
        }
        return false;
    }
}
