/*
 * Binds the safety_header layout, a ConstraintLayout root with one required city text view.
 * Besides its own inflate methods, it is bound from within SafetyMapBinding.bind on that screen's
 * header view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView tvCity;

    public SafetyHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.tvCity = tvCity;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.safety_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child; if tv_city is absent under the given root, bind throws
            // NullPointerException naming it, which also aborts any enclosing bind that called
            // this one.
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            // The cast requires a ConstraintLayout root; binding a view of another class throws
            // ClassCastException.
            return new SafetyHeaderBinding((ConstraintLayout) rootView, tvCity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
