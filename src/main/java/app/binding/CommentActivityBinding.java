/*
 * Holds the seventeen child views of the comment_activity layout plus its FrameLayout root.
 * inflate builds the tree and passes the root to bind, which finds each child by ID in a fixed
 * order and either returns a fully filled binding or throws naming the first ID it could not find.
 * The fields are final and set once, so a binding keeps the views found at bind time; views added
 * or replaced in the tree later are not picked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentActivityBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    /**
     * Typed only as View, so callers get no subclass methods from it without a cast; the lookup
     * accepts any view that carries this ID.
     */
    @NonNull public final View clRootContent;
    @NonNull public final LinearLayout clickArea;
    @NonNull public final AppCompatEditText etComment;
    @NonNull public final LinearLayout groupAddPost;
    @NonNull public final LinearLayout groupCollapsed;
    @NonNull public final LinearLayout groupExpanded;
    @NonNull public final TextView guideAddPost;
    @NonNull public final TextView guideLocation;
    @NonNull public final FrameLayout inputLayout;
    @NonNull public final AppCompatImageView ivAddPost;
    @NonNull public final AppCompatImageView ivBig;
    @NonNull public final AppCompatImageView ivSmall;
    @NonNull public final TextView tvCommunityGuide;
    @NonNull public final TextView tvLocation;
    @NonNull public final TextView tvSend;
    @NonNull public final View viewAddPostClick;
    @NonNull public final View viewLocationClick;

    public CommentActivityBinding(@NonNull FrameLayout rootView, @NonNull View clRootContent, @NonNull LinearLayout clickArea, @NonNull AppCompatEditText etComment, @NonNull LinearLayout groupAddPost, @NonNull LinearLayout groupCollapsed, @NonNull LinearLayout groupExpanded, @NonNull TextView guideAddPost, @NonNull TextView guideLocation, @NonNull FrameLayout inputLayout, @NonNull AppCompatImageView ivAddPost, @NonNull AppCompatImageView ivBig, @NonNull AppCompatImageView ivSmall, @NonNull TextView tvCommunityGuide, @NonNull TextView tvLocation, @NonNull TextView tvSend, @NonNull View viewAddPostClick, @NonNull View viewLocationClick) {
        this.rootView = rootView;
        this.clRootContent = clRootContent;
        this.clickArea = clickArea;
        this.etComment = etComment;
        this.groupAddPost = groupAddPost;
        this.groupCollapsed = groupCollapsed;
        this.groupExpanded = groupExpanded;
        this.guideAddPost = guideAddPost;
        this.guideLocation = guideLocation;
        this.inputLayout = inputLayout;
        this.ivAddPost = ivAddPost;
        this.ivBig = ivBig;
        this.ivSmall = ivSmall;
        this.tvCommunityGuide = tvCommunityGuide;
        this.tvLocation = tvLocation;
        this.tvSend = tvSend;
        this.viewAddPostClick = viewAddPostClick;
        this.viewLocationClick = viewLocationClick;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: nothing is attached, and the root's own layout_ attributes
        // have no parent to turn them into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the call returns the inflated root, not the parent; when
        // attachToParent is true the root is added afterwards, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.comment_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentActivityBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups run in the listed order, and the first null stops the rest; a layout
        // missing both tv_send and iv_big reports only iv_big, since it is checked earlier.
        missingId: {
            id = R.id.cl_root_content;
            // findChildViewById searches below rootView, so an ID carried only by the root itself
            // would not count as found.
            View clRootContent = ViewBindings.findChildViewById(rootView, id);
            if (clRootContent == null) break missingId;
            id = R.id.click_area;
            LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) break missingId;
            id = R.id.et_comment;
            AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) break missingId;
            id = R.id.group_add_post;
            LinearLayout groupAddPost = ViewBindings.findChildViewById(rootView, id);
            if (groupAddPost == null) break missingId;
            id = R.id.group_collapsed;
            LinearLayout groupCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (groupCollapsed == null) break missingId;
            id = R.id.group_expanded;
            LinearLayout groupExpanded = ViewBindings.findChildViewById(rootView, id);
            if (groupExpanded == null) break missingId;
            id = R.id.guide_add_post;
            TextView guideAddPost = ViewBindings.findChildViewById(rootView, id);
            if (guideAddPost == null) break missingId;
            id = R.id.guide_location;
            TextView guideLocation = ViewBindings.findChildViewById(rootView, id);
            if (guideLocation == null) break missingId;
            id = R.id.input_layout;
            FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) break missingId;
            id = R.id.iv_add_post;
            AppCompatImageView ivAddPost = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPost == null) break missingId;
            id = R.id.iv_big;
            AppCompatImageView ivBig = ViewBindings.findChildViewById(rootView, id);
            if (ivBig == null) break missingId;
            id = R.id.iv_small;
            AppCompatImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) break missingId;
            id = R.id.tv_community_guide;
            TextView tvCommunityGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunityGuide == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) break missingId;
            id = R.id.view_add_post_click;
            View viewAddPostClick = ViewBindings.findChildViewById(rootView, id);
            if (viewAddPostClick == null) break missingId;
            id = R.id.view_location_click;
            View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
            if (viewLocationClick == null) break missingId;
            // The cast assumes the layout's root is a FrameLayout; a root of another type would
            // fail here with ClassCastException after all children were found.
            return new CommentActivityBinding((FrameLayout) rootView, clRootContent, clickArea, etComment, groupAddPost, groupCollapsed, groupExpanded, guideAddPost, guideLocation, inputLayout, ivAddPost, ivBig, ivSmall, tvCommunityGuide, tvLocation, tvSend, viewAddPostClick, viewLocationClick);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message,
        // and the exception thrown is a NullPointerException rather than a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
