/*
 * Gives typed access to the activity_banner layout: a LinearLayout root, two views with the banner
 * ids and an AppCompatImageView with the rule id. inflate builds the tree and passes it to bind,
 * which checks each id in turn and throws naming the first that has no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityBannerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * banner and bannerEnd are typed as plain View, so any kind of view carrying those ids
     * satisfies the binding.
     */
    @NonNull public final View banner;
    @NonNull public final View bannerEnd;
    @NonNull public final AppCompatImageView ivRule;

    public ActivityBannerBinding(@NonNull LinearLayout rootView, @NonNull View banner, @NonNull View bannerEnd, @NonNull AppCompatImageView ivRule) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerEnd = bannerEnd;
        this.ivRule = ivRule;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so the parent only lends layout
        // params unless attachToParent is true, in which case it must be non-null.
        View root = inflater.inflate(R.layout.activity_banner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBannerBinding bind(@NonNull View rootView) {
        int id;
        // The label lets every missing view share one throw; id holds the id being checked when
        // the block is left.
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) break missingId;
            id = R.id.banner_end;
            View bannerEnd = ViewBindings.findChildViewById(rootView, id);
            if (bannerEnd == null) break missingId;
            id = R.id.iv_rule;
            // findChildViewById is generic, so the AppCompatImageView type is checked only by the
            // cast at this assignment: a view with the iv_rule id but another type throws
            // ClassCastException, not the missing-view message.
            AppCompatImageView ivRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRule == null) break missingId;
            return new ActivityBannerBinding((LinearLayout) rootView, banner, bannerEnd, ivRule);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
