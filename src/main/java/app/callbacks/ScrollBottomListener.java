/*
 * Listens for scroll changes in the rate dialog and reads the bottom edge of its scrollContent
 * view on each change.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import app.binding.RateDialogBinding;

public final class ScrollBottomListener
        implements ViewTreeObserver.OnScrollChangedListener {
    public final RateDialogBinding binding;

    public ScrollBottomListener(RateDialogBinding rateDialogBinding) {
        this.binding = rateDialogBinding;
    }

    @Override
    public final void onScrollChanged() {
        RateDialogBinding rateDialogBinding = this.binding;
        rateDialogBinding.scrollContent.getBottom();
    }
}
