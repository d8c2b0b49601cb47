/*
 * A shared click listener whose caseIndex chooses what to do with an untyped target. Index 0
 * dismisses a PopupDialog, and index 1 passes the clicked view to ApkConfirmPopupWindow.c.
 */
package app.dialog;

import android.view.View;

import com.tradplus.crosspro.ui.ApkConfirmPopupWindow;

import app.dimen.Analytics;
import app.dimen.UpdateChecker;

/**
 * caseIndex chooses the action. Every index other than 0 and 1 treats target as the
 * UpdateChecker (installs the update Play downloaded).
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match what caseIndex expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int caseIndex;

    public DialogClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (caseIndex) {
            case 0:
            {
                PopupDialog dialog = (PopupDialog) target;
                dialog.dismiss();
                break;
            }
            case 1:
            {
                ApkConfirmPopupWindow.c((ApkConfirmPopupWindow) target, v);
                break;
            }
            default:
            {
                // The event is logged before install runs, so the click is recorded even if
                // install throws.
                Analytics.logEvent("Update_Complete_Click");
                ((UpdateChecker) target).install();
                break;
            }
        }
    }
}
