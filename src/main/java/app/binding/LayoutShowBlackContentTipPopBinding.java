/*
 * Binds the layout_show_black_content_tip_pop layout, rooted at a LinearLayout, to a field for its
 * one required child, tv. inflate creates the tree and passes the root to bind, which either
 * returns the binding or throws naming tv's ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutShowBlackContentTipPopBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatTextView tv;

    public LayoutShowBlackContentTipPopBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShowBlackContentTipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShowBlackContentTipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root rather than the parent, while
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.layout_show_black_content_tip_pop, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutShowBlackContentTipPopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv;
            AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
            // A null here means the layout has no child with ID tv; id already holds that ID for
            // the message.
            if (tv == null) break missingId;
            return new LayoutShowBlackContentTipPopBinding((LinearLayout) rootView, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
