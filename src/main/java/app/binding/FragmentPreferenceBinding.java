/*
 * Wraps the fragment_preference layout: a LinearLayout root with one required child, content_view.
 * bind finds that child by id and keeps it in a final field, or throws naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentPreferenceBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so any widget class with id content_view is accepted. Callers must cast
     * it themselves to use subclass methods.
     */
    @NonNull public final View contentView;

    public FragmentPreferenceBinding(@NonNull LinearLayout rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preference, parent, false);
        // Attaching is done on this line rather than by the inflater, so attachToParent true with
        // a null parent throws a NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentPreferenceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            return new FragmentPreferenceBinding((LinearLayout) rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
