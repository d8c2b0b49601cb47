/*
 * Reacts to the free-trial switch on ProductFragment: for a pressed switch it logs an open or
 * close analytics event, then hands a SwitchProductUpdate for the fragment, with the fragment's
 * lifecycle scope and z0_2.b, to i_2.c.
 */
package app.store.billing;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.telrenia.android.localnews.ui.vip.ProductFragment;
import com.telrenia.android.localnews.ui.vip.SwitchProductUpdate;

import app.dimen.Analytics;
import is.i_2;
import is.z0_2;

public final class FreeTrialSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductFragment fragment;

    public FreeTrialSwitchListener(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        ProductFragment fragment = this.fragment;

        // only react to changes made by the user
        if (compoundButton.isPressed()) {
            // Checked logs SubscribePage_FreeTrialOpen_Click and unchecked logs
            // SubscribePage_FreeTrialClose_Click; a setChecked call from code while the switch is
            // not pressed logs nothing and starts no update.
            if (isChecked) {
                Analytics.logEvent("SubscribePage_FreeTrialOpen_Click");
            } else {
                Analytics.logEvent("SubscribePage_FreeTrialClose_Click");
            }
            i_2.c(LifecycleOwnerKt.getLifecycleScope(fragment), z0_2.b, null, new SwitchProductUpdate(fragment, null), 2);
        }
    }
}
