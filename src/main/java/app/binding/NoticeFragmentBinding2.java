/*
 * Binds the notice_fragment_b layout, a LinearLayout holding a RecyclerView and a ViewStub. It
 * uses the same inflate-then-bind path, with a required-id check for each child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NoticeFragmentBinding2 implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A ViewStub removes itself from its parent when inflated, and bind looks for this stub by id,
     * so bind needs to see the tree before the stub is inflated; the field keeps pointing at the
     * stub afterwards.
     */
    @NonNull public final ViewStub emptyStub;
    @NonNull public final RecyclerView recyclerView;

    public NoticeFragmentBinding2(@NonNull LinearLayout rootView, @NonNull ViewStub emptyStub, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_fragment_b, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticeFragmentBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_stub;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // Both lookups succeeded; the root must be a LinearLayout for the cast.
            return new NoticeFragmentBinding2((LinearLayout) rootView, emptyStub, recyclerView);
        }
        // The stub is checked first, so if empty_stub is missing the message names it even when
        // recycler_view is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
