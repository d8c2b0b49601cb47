package app.dialog;

import android.app.Activity;

import app.main.listeners.Dismissible;

/**
 * What a screen does once a prompt it opened is closed, by kind. Kind 1: the camera permission
 * prompt of the picture picker (SelectPicActivity) was closed; the picker stays open with the
 * pictures it lists, so there is nothing more to do.
 */
public final class ActivityDialogAction implements Dismissible {
    public final Activity activity;
    public final int kind;

    public ActivityDialogAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void dismiss() {
        switch (kind) {
            case 1:
            default:
                break;
        }
    }
}
