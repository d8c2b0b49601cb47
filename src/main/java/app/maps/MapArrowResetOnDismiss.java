/*
 * Popup dismiss listener that sets the first arrow on the safety map screen back to the
 * icon_line_arrow_lower_small drawable.
 */
package app.maps;

import android.widget.PopupWindow;

import com.telrenia.android.localnews.ui.maps.SafetyMapActivity;

import app.res2.DrawableIds;

public final class MapArrowResetOnDismiss implements PopupWindow.OnDismissListener {

    public final SafetyMapActivity activity;

    public MapArrowResetOnDismiss(SafetyMapActivity safetyMapActivity) {
        this.activity = safetyMapActivity;
    }

    @Override
    public final void onDismiss() {
        SafetyMapActivity safetyMapActivity = this.activity;
        int i = SafetyMapActivity.DEFAULT_INDEX;
        safetyMapActivity.getBinding().firstArrow.setImageResource(DrawableIds.icon_line_arrow_lower_small);
    }
}
