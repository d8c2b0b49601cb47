/*
 * Wraps the fragment_top_news_2 layout, which needs one NestedScrollView with id scroll_view
 * beneath a LinearLayout root. bind throws naming scroll_view when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentTopNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final NestedScrollView scrollView;

    public FragmentTopNewsBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes from the XML are dropped by
        // LayoutInflater, so the caller's container decides its size once it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_news_2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentTopNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            // The scroll view is known to exist before the root cast runs. Only a root of another
            // class can still fail here, with a ClassCastException.
            return new FragmentTopNewsBinding((LinearLayout) rootView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
