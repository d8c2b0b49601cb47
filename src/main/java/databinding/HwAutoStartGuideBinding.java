/*
 * Binds R.layout.hw_auto_start_guide. bind fetches a button, a LottieAnimationView and a TextView
 * under the LinearLayout root, and the binding hands them to the caller as fields. inflate builds
 * the tree first, and a missing view ends binding with an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class HwAutoStartGuideBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton btnGot;
    /**
     * Holds the animation view only; this class sets no animation on it.
     */
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final TextView tvTip1;

    public HwAutoStartGuideBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnGot, @NonNull LottieAnimationView lottieView, @NonNull TextView tvTip1) {
        this.rootView = rootView;
        this.btnGot = btnGot;
        this.lottieView = lottieView;
        this.tvTip1 = tvTip1;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only when attachToParent is true, in which case parent must
        // not be null.
        View root = inflater.inflate(R.layout.hw_auto_start_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HwAutoStartGuideBinding bind(@NonNull View rootView) {
        int id;
        // The order is btn_got, lottie_view, tv_tip1. With btn_got present and lottie_view absent,
        // the message names lottie_view and tv_tip1 is never looked up.
        missingId: {
            id = R.id.btn_got;
            AppCompatButton btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) break missingId;
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) break missingId;
            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) break missingId;
            // Cast to LinearLayout; any other root type throws ClassCastException.
            return new HwAutoStartGuideBinding((LinearLayout) rootView, btnGot, lottieView, tvTip1);
        }
        // Gives the readable resource name of the failing ID for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
