/*
 * When the reward hint popup closes, lets the main activity's dialog queue move on. If the popup's
 * activity is still alive and is a MainActivity, it sets canShow and asks the queue to show its
 * next dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.PopupWindow;

import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop;

import app.dimen.DialogManager;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final HintRewardWithoutAdPop popup;

    public PopupDismissListener(HintRewardWithoutAdPop hintRewardWithoutAdPop) {
        this.popup = hintRewardWithoutAdPop;
    }

    @Override
    public final void onDismiss() {
        HintRewardWithoutAdPop popup = this.popup;
        Activity activity = popup.activity;
        // A finishing or destroyed activity is skipped, so no queued dialog is shown on it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Activity topActivity = popup.activity;
            if (topActivity instanceof MainActivity) {
                DialogManager dialogManager = ((MainActivity) topActivity).dialogQueue;
                // canShow is set before showNext, so the queue is open when it tries to show the
                // next dialog.
                dialogManager.canShow = true;
                dialogManager.showNext();
            }
        }
    }
}
