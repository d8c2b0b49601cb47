/*
 * Binds the layout_notice layout, whose ConstraintLayout root holds a RecyclerView. Unlike the
 * labeled-block lookups in the other bindings, the constructor fetches the list itself with
 * findViewById. bind therefore only casts the root and performs no missing-view check of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class LayoutNoticeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final RecyclerView recyclerView;

    public LayoutNoticeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // The lookup runs on every construction, so each bind call searches the root's hierarchy
        // for recycler_view again.
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the returned View; it is attached only on the next
        // line.
        View root = inflater.inflate(R.layout.layout_notice, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutNoticeBinding bind(@NonNull View rootView) {
        // The cast requires the root to be a ConstraintLayout; a different root throws
        // ClassCastException.
        return new LayoutNoticeBinding((ConstraintLayout) rootView);
    }
}
