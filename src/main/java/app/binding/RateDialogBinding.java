/*
 * Gives typed access to the rate_dialog layout: a LinearLayout with a close icon, an app icon, a
 * title, five star images, a scroll container, a frame container, a store text and a rate_root
 * view. inflate builds the tree and hands its root to bind. bind resolves all twelve children in a
 * fixed order. Because the constructor is private, bind is the only way to get an instance. Every
 * holder therefore has all twelve fields found, and any missing one ends in an exception that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class RateDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView ivStar1;
    @NonNull public final ImageView ivStar2;
    @NonNull public final ImageView ivStar3;
    @NonNull public final ImageView ivStar4;
    @NonNull public final ImageView ivStar5;
    @NonNull public final NestedScrollView scrollContent;
    @NonNull public final FrameLayout rateContainer;
    @NonNull public final TextView tvRateStore;
    @NonNull public final View rateRoot;

    /**
     * Private, unlike most bindings here, so callers cannot pass arbitrary views. Each field comes
     * from a successful lookup in bind.
     */
    private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull AppCompatImageView ivIcon,
            @NonNull TextView tvTitle, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
            @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull NestedScrollView scrollContent,
            @NonNull FrameLayout rateContainer, @NonNull TextView tvRateStore, @NonNull View rateRoot) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.scrollContent = scrollContent;
        this.rateContainer = rateContainer;
        this.tvRateStore = tvRateStore;
        this.rateRoot = rateRoot;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters for that
        // parent. The separate addView happens only when attachToParent is true and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.rate_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        // id carries the resource being looked up. A break leaves it at the first child that was
        // null, and the checks after it are skipped. For example, if iv_star3 is missing, iv_star4
        // onward are never searched, and the message names iv_star3.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.iv_star1;
            ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar1 == null) break missingId;
            id = R.id.iv_star2;
            ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar2 == null) break missingId;
            id = R.id.iv_star3;
            ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar3 == null) break missingId;
            id = R.id.iv_star4;
            ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar4 == null) break missingId;
            id = R.id.iv_star5;
            ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar5 == null) break missingId;
            id = R.id.scroll_content;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) break missingId;
            id = R.id.rate_container;
            FrameLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
            if (rateContainer == null) break missingId;
            id = R.id.tv_rate_store;
            TextView tvRateStore = ViewBindings.findChildViewById(rootView, id);
            if (tvRateStore == null) break missingId;
            id = R.id.rate_root;
            // rate_root is kept as a plain View, so any view class under that ID is accepted
            // without a cast failure.
            View rateRoot = ViewBindings.findChildViewById(rootView, id);
            if (rateRoot == null) break missingId;
            // Reached only when all twelve lookups succeeded. The root itself must be a
            // LinearLayout, or this cast throws a ClassCastException.
            return new RateDialogBinding((LinearLayout) rootView, ivClose, ivIcon, tvTitle, ivStar1, ivStar2, ivStar3, ivStar4,
                    ivStar5, scrollContent, rateContainer, tvRateStore, rateRoot);
        }
        // The message carries the full package:type/name resource string of the failed ID, which
        // is more telling than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
