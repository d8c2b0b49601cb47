/*
 * Binds the item_local_top_news layout by locating three LocalTopNewsView children under its root
 * LinearLayout: one with ID top_view_big and two with IDs top_view_small2 and top_view_small3.
 * Either inflate overload funnels into bind. bind guarantees all three views exist before a
 * binding is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.LocalTopNewsView;

public final class ItemLocalTopNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LocalTopNewsView topViewBig;
    @NonNull public final LocalTopNewsView topViewSmall2;
    @NonNull public final LocalTopNewsView topViewSmall3;

    public ItemLocalTopNewsBinding(@NonNull LinearLayout rootView, @NonNull LocalTopNewsView topViewBig, @NonNull LocalTopNewsView topViewSmall2, @NonNull LocalTopNewsView topViewSmall3) {
        this.rootView = rootView;
        this.topViewBig = topViewBig;
        this.topViewSmall2 = topViewSmall2;
        this.topViewSmall3 = topViewSmall3;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while declining to attach gives the root suitable layout params.
        // Attachment, if requested, is left to the following line.
        View root = inflater.inflate(R.layout.item_local_top_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLocalTopNewsBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups share one id variable and run big, small2, small3. With big present
        // but small2 absent, the loop breaks before small3 is checked and the message names
        // top_view_small2.
        missingId: {
            id = R.id.top_view_big;
            LocalTopNewsView topViewBig = ViewBindings.findChildViewById(rootView, id);
            if (topViewBig == null) break missingId;
            id = R.id.top_view_small2;
            LocalTopNewsView topViewSmall2 = ViewBindings.findChildViewById(rootView, id);
            if (topViewSmall2 == null) break missingId;
            id = R.id.top_view_small3;
            LocalTopNewsView topViewSmall3 = ViewBindings.findChildViewById(rootView, id);
            if (topViewSmall3 == null) break missingId;
            // Each view was cast to LocalTopNewsView during lookup, so every field of the
            // resulting binding is non-null and correctly typed.
            return new ItemLocalTopNewsBinding((LinearLayout) rootView, topViewBig, topViewSmall2, topViewSmall3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
