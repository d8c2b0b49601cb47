package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FollowEmptyBinding implements ViewBinding {
    @NonNull public final NestedScrollView rootView;
    @NonNull public final FrameLayout flyComment;
    @NonNull public final LinearLayout llRecommendFollow;
    /**
     * Null whenever no view with ID space_view exists in the tree, so callers must check it before
     * use.
     */
    @Nullable public final View spaceView;

    public FollowEmptyBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout flyComment, @NonNull LinearLayout llRecommendFollow) {
        this.rootView = rootView;
        this.flyComment = flyComment;
        this.llRecommendFollow = llRecommendFollow;
        // This runs in the constructor, so the lookup also happens when the binding is constructed
        // directly. findViewById searches the root and its descendants and returns null rather
        // than throwing.
        this.spaceView = rootView.findViewById(R.id.space_view);
    }

    @Override @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false limits parent to supplying layout params. addView then needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.follow_empty, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FollowEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fly_comment;
            FrameLayout flyComment = ViewBindings.findChildViewById(rootView, id);
            if (flyComment == null) break missingId;
            id = R.id.ll_recommend_follow;
            LinearLayout llRecommendFollow = ViewBindings.findChildViewById(rootView, id);
            if (llRecommendFollow == null) break missingId;
            // space_view is not passed in; the constructor finds it from the cast root.
            return new FollowEmptyBinding((NestedScrollView) rootView, flyComment, llRecommendFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
