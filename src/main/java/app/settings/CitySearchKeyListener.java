/*
 * Runs a city search from the activity's input box when Enter is pressed.
 */
package app.settings;

import android.view.KeyEvent;
import android.view.View;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import app.dimen.ViewUtils;

public final class CitySearchKeyListener implements View.OnKeyListener {
    public final CitySearchActivity activity;

    public CitySearchKeyListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        String query = this.activity.getBinding().inputCityKey.getText().toString().trim();
        // && short-circuits, so isFastClick is only consulted for Enter with text that is
        // non-empty after trimming; "  Paris " is sent as "Paris".
        if (i == KeyEvent.KEYCODE_ENTER && query.length() > 0 && !ViewUtils.isFastClick()) {
            this.activity.queryCities(query);
        }
        // Returning false lets the key event continue to the view's own handling.
        return false;
    }
}
