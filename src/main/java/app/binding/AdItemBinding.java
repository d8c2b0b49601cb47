/*
 * Binds the item_ad_style_hmtl layout, whose root is an AdContainerFrameLayout, exposing a cover
 * image, a progress bar, a time text, an ad frame and several plain views. Unlike the activity
 * bindings, it adds a two-argument inflate that uses the parent only for layout params. All three
 * inflate forms end in bind, which needs eight children present before it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AdContainerFrameLayout;

public final class AdItemBinding implements ViewBinding {
    /**
     * Typed as AdContainerFrameLayout, so bind's cast fails with ClassCastException if the layout
     * root is not an instance of that class.
     */
    @NonNull public final AdContainerFrameLayout rootView;
    /**
     * controls, scaleView, seekNavLine and backgroundView are held as plain View, so bind accepts
     * a widget of any type at those ids.
     */
    @NonNull public final View controls;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final View scaleView;
    @NonNull public final View seekNavLine;
    @NonNull public final TextView tvTime;
    @NonNull public final FrameLayout layoutAd;
    @NonNull public final View backgroundView;

    public AdItemBinding(@NonNull AdContainerFrameLayout rootView, @NonNull View controls, @NonNull AppCompatImageView ivCover, @NonNull ProgressBar progressBar, @NonNull View scaleView, @NonNull View seekNavLine, @NonNull TextView tvTime, @NonNull FrameLayout layoutAd, @NonNull View backgroundView) {
        this.rootView = rootView;
        this.controls = controls;
        this.ivCover = ivCover;
        this.progressBar = progressBar;
        this.scaleView = scaleView;
        this.seekNavLine = seekNavLine;
        this.tvTime = tvTime;
        this.layoutAd = layoutAd;
        this.backgroundView = backgroundView;
    }

    @Override @NonNull
    public AdContainerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The two-argument form fixes attach at false: parent supplies layout params, and the caller
     * decides when and where the item view is added.
     */
    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here, and then the root gets no layout params from a container; it
        // must be non-null whenever attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.item_ad_style_hmtl, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AdItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow field order, and each break leaves id on the view just searched. If
        // both iv_cover and tv_time are missing, id is R.id.iv_cover at the break, because it is
        // searched first.
        missingId: {
            id = R.id.controls;
            View controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.scale_view;
            View scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) break missingId;
            id = R.id.seek_nav_line;
            View seekNavLine = ViewBindings.findChildViewById(rootView, id);
            if (seekNavLine == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) break missingId;
            // Built only once all eight child lookups succeed; the fields are final, so the set of
            // bound views cannot change afterwards.
            return new AdItemBinding((AdContainerFrameLayout) rootView, controls, ivCover, progressBar, scaleView, seekNavLine, tvTime, layoutAd, backgroundView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break, and it reports one id at a time, so fixing one missing view
        // can expose the next on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
