/*
 * A shared click listener whose caseIndex, from 0 up to the default branch, decides how the
 * untyped target is cast and what runs. The actions are: dismiss a dialog and then open its
 * advertiser link, forward a click to ApkConfirmPopupWindow.b, prefill a location form, clear a
 * search field, dismiss a toolbar pop, or log and close a news pop.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.tradplus.crosspro.ui.ApkConfirmPopupWindow;

import app.dimen.Analytics;
import app.binding.LocationForm;
import app.dimen.AppDispatchers;
import coroutines.CoroutineLauncher;
import app.popup.ClosePopSuspend;
import app.popup.CommonToolbarPop;
import app.popup.RecommendNewsPop;
import search.SearchInputView;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Cast in onClick to the type its case needs, so a mismatched pairing throws
     * ClassCastException.
     */
    public final Object target;
    public final int caseIndex;

    public SwitchClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (caseIndex) {
            case 0:
            {
                PopupDialog dialog = (PopupDialog) target;
                // The dialog is dismissed before the link opens, and a dialog without a listener
                // is only dismissed.
                dialog.dismiss();
                PopupDialog.DismissListener listener = dialog.listener;
                if (listener != null) {
                    listener.openAdvertiserLink();
                }
                break;
            }
            case 1:
            {
                ApkConfirmPopupWindow.b((ApkConfirmPopupWindow) target, v);
                break;
            }
            case 2:
            {
                // Fills in a preset location
                LocationForm form = (LocationForm) target;
                // The coordinates are fixed strings written straight into the inputs, with
                // longitude first and then latitude.
                form.longitudeInput.setText("-79.3733");
                form.latitudeInput.setText("43.7417");
                break;
            }
            case 3:
            {
                SearchInputView view = (SearchInputView) target;
                EditText editText = view.inputField;
                // Without an input field nothing happens, not even updateState.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    // updateState still runs when the editable is null, so the view refreshes
                    // after any clear attempt.
                    view.updateState();
                }
                break;
            }
            case 4:
            {
                CommonToolbarPop pop = (CommonToolbarPop) target;
                pop.dismissPop();
                break;
            }
            default:
            {
                Analytics analytics = Analytics.INSTANCE;
                RecommendNewsPop pop = (RecommendNewsPop) target;
                // The event carries the pop's source under the "From" key.
                analytics.logEvent("HotNews_Dialog_Close_Click", "From", pop.getFromSource());
                kotlinx.coroutines.CoroutineScope dispatchers = AppDispatchers.newScope();
                // The close work runs as a ClosePopSuspend coroutine in a freshly created scope
                // rather than on this click's call stack.
                CoroutineLauncher.launch(dispatchers, null, null, new ClosePopSuspend(pop, null), 3);
                break;
            }
        }
    }
}
