/*
 * Binds the layout_main_local_search layout, whose root is a FrameLayout, to a field holding its
 * searchTextSwitcher child. inflate creates the tree and hands the root to bind, which checks the
 * one required child and throws naming its ID if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutMainLocalSearchBinding implements ViewBinding {
    @NonNull public final android.widget.FrameLayout rootView;
    @NonNull public final com.telrenia.android.localnews.widget.SearchTextSwitcher searchTextSwitcher;

    public LayoutMainLocalSearchBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.telrenia.android.localnews.widget.SearchTextSwitcher searchTextSwitcher) {
        this.rootView = rootView;
        this.searchTextSwitcher = searchTextSwitcher;
    }

    @Override @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainLocalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainLocalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root; parent, when given, only
        // supplies layout params until the optional addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_main_local_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutMainLocalSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the exception with id still set
        // to the missing view's ID.
        missingId: {
            id = R.id.search_text_switcher;
            com.telrenia.android.localnews.widget.SearchTextSwitcher searchTextSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (searchTextSwitcher == null) break missingId;
            // The cast requires the inflated tree's root to be a FrameLayout; any other root
            // throws ClassCastException.
            return new LayoutMainLocalSearchBinding((android.widget.FrameLayout) rootView, searchTextSwitcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
