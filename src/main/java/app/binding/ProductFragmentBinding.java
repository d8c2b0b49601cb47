/*
 * Gives typed access to the product_fragment layout. inflate builds the view tree and hands its
 * root to bind. bind finds the one top_bar child and stores it with the root in final fields. If
 * top_bar is absent, bind throws an exception that names its resource.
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

public final class ProductFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View topBar;

    public ProductFragmentBinding(@NonNull LinearLayout rootView, @NonNull View topBar) {
        this.rootView = rootView;
        this.topBar = topBar;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters suited to it, while the
        // false flag keeps the view detached. Attaching is done on the next line and only when
        // asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.product_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the resource that came back null.
        missingId: {
            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) break missingId;
            return new ProductFragmentBinding((LinearLayout) rootView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
