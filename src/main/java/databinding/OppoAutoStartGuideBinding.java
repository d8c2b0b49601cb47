/*
 * Binds the oppo_auto_start_guide layout, a LinearLayout root with a button and a tip text view,
 * to public final fields. Every inflate path ends in bind, which looks up both children and throws
 * if either is absent, so the constructor only runs once both have been found.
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
import com.telrenia.android.localnews.R;

public final class OppoAutoStartGuideBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton btnGot;
    @NonNull public final TextView tvTip1;

    /**
     * Stores the views as passed and checks nothing, so a direct caller must pass views taken from
     * this layout.
     */
    public OppoAutoStartGuideBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnGot, @NonNull TextView tvTip1) {
        this.rootView = rootView;
        this.btnGot = btnGot;
        this.tvTip1 = tvTip1;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OppoAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OppoAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so the returned root is the inflated
        // LinearLayout. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.oppo_auto_start_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OppoAutoStartGuideBinding bind(@NonNull View rootView) {
        int id;
        // btn_got is checked before tv_tip1, so when both are absent the error names btn_got.
        missingId: {
            id = R.id.btn_got;
            AppCompatButton btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) break missingId;
            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) break missingId;
            return new OppoAutoStartGuideBinding((LinearLayout) rootView, btnGot, tvTip1);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
