/*
 * Gives typed access to the activity_replies_list layout: like controls, a write area, a top
 * region, a list with swipe-to-refresh and a like counter. inflate builds the tree and passes its
 * root to bind. bind checks twelve children in order and wraps layout_top in a nested
 * ExpandableTextBinding. The constructor then does further lookups of its own for expandable_text
 * and iv_arrow, and copies the refresh layout into an alias field. Unlike the twelve children
 * checked in bind, these two lookups have no null check, so they are not covered by bind's
 * missing-view exception.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class RepliesBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout actionLike;
    @NonNull public final View actionLine;
    @NonNull public final LinearLayout actionMenu;
    @NonNull public final ConstraintLayout actionWrite;
    @NonNull public final LottieAnimationView animLike;
    @NonNull public final FrameLayout flyTop;
    @NonNull public final AppCompatImageView icLike;
    @NonNull public final AppCompatImageView ivFold;
    /**
     * A nested binding rather than a View: it wraps the layout_top subtree, so its child views are
     * reached through this field.
     */
    @NonNull public final ExpandableTextBinding layoutTop;
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvLike;
    @NonNull public final ExpandableTextBinding expandableText;
    @NonNull public final AppCompatImageView ivArrow;
    /** The code names the refresh layout also refreshLayout. */
    @NonNull public final SwipeRefreshLayout refreshLayout;

    /**
     * The constructor itself does view lookups, so calling it directly, not only through bind,
     * also runs the expandable_text and iv_arrow searches below.
     */
    public RepliesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionLike, @NonNull View actionLine, @NonNull LinearLayout actionMenu, @NonNull ConstraintLayout actionWrite, @NonNull LottieAnimationView animLike, @NonNull FrameLayout flyTop, @NonNull AppCompatImageView icLike, @NonNull AppCompatImageView ivFold, @NonNull ExpandableTextBinding layoutTop, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvLike) {
        this.rootView = rootView;
        this.actionLike = actionLike;
        this.actionLine = actionLine;
        this.actionMenu = actionMenu;
        this.actionWrite = actionWrite;
        this.animLike = animLike;
        this.flyTop = flyTop;
        this.icLike = icLike;
        this.ivFold = ivFold;
        this.layoutTop = layoutTop;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.tvLike = tvLike;
        // Found with findViewById on the root, which can also match the root itself, then bound
        // through the nested binding class. bind never checks this ID.
        this.expandableText = ExpandableTextBinding.bind(rootView.findViewById(R.id.expandable_text));
        // Looked up here rather than in bind, with no null check, so a layout without iv_arrow
        // gives no missing-view exception from bind.
        this.ivArrow = rootView.findViewById(R.id.iv_arrow);
        // The alias holds the same SwipeRefreshLayout instance as swipeRefresh, so a change made
        // through either field affects one view.
        this.refreshLayout = swipeRefresh;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RepliesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RepliesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters during inflation only. addView then attaches
        // the root on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_replies_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RepliesBinding bind(@NonNull View rootView) {
        // id records the resource under lookup, so a break reports the first child that was null,
        // and later children are not searched.
        int id;
        missingId: {
            id = R.id.action_like;
            LinearLayout actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) break missingId;
            id = R.id.action_line;
            View actionLine = ViewBindings.findChildViewById(rootView, id);
            if (actionLine == null) break missingId;
            id = R.id.action_menu;
            LinearLayout actionMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionMenu == null) break missingId;
            id = R.id.action_write;
            ConstraintLayout actionWrite = ViewBindings.findChildViewById(rootView, id);
            if (actionWrite == null) break missingId;
            id = R.id.anim_like;
            LottieAnimationView animLike = ViewBindings.findChildViewById(rootView, id);
            if (animLike == null) break missingId;
            id = R.id.fly_top;
            FrameLayout flyTop = ViewBindings.findChildViewById(rootView, id);
            if (flyTop == null) break missingId;
            id = R.id.ic_like;
            AppCompatImageView icLike = ViewBindings.findChildViewById(rootView, id);
            if (icLike == null) break missingId;
            id = R.id.iv_fold;
            AppCompatImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) break missingId;
            id = R.id.layout_top;
            // layout_top is fetched as a plain View so it can be handed to
            // ExpandableTextBinding.bind, which builds the nested holder.
            View layoutTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopView == null) break missingId;
            ExpandableTextBinding layoutTop = ExpandableTextBinding.bind(layoutTopView);
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) break missingId;
            // Reached only after the twelve checked lookups succeed. The root must be a
            // ConstraintLayout, or this cast throws.
            return new RepliesBinding((ConstraintLayout) rootView, actionLike, actionLine, actionMenu, actionWrite, animLike, flyTop, icLike, ivFold, layoutTop, list, swipeRefresh, tvLike);
        }
        // The package:type/name form of the failed ID goes into the exception, so the missing view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
