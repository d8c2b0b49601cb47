/*
 * Maps the image_viewer layout to typed fields: back and download controls, a load icon, a
 * progress bar, a page label and a ViewPager2. inflate builds the view tree and calls bind. bind
 * resolves six child IDs in a fixed order and fails fast on the first missing one, reporting its
 * resource name in a NullPointerException. The root must be a LinearLayout for the final cast to
 * succeed.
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
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class ImageViewerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView actionBack;
    @NonNull public final FrameLayout actionDownload;
    @NonNull public final AppCompatImageView icLoad;
    @NonNull public final ProgressBar loading;
    @NonNull public final TextView pageText;
    @NonNull public final ViewPager2 viewPager;

    public ImageViewerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionBack, @NonNull FrameLayout actionDownload, @NonNull AppCompatImageView icLoad, @NonNull ProgressBar loading, @NonNull TextView pageText, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionDownload = actionDownload;
        this.icLoad = icLoad;
        this.loading = loading;
        this.pageText = pageText;
        this.viewPager = viewPager;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. addView runs only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.image_viewer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageViewerBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups share one error path, and each sets id first, so a break leaves id pointing
        // at the failed view. If page_text is absent, for instance, action_back through loading
        // are found, the message names page_text, and view_pager is never searched.
        missingId: {
            id = R.id.action_back;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.action_download;
            FrameLayout actionDownload = ViewBindings.findChildViewById(rootView, id);
            if (actionDownload == null) break missingId;
            id = R.id.ic_load;
            AppCompatImageView icLoad = ViewBindings.findChildViewById(rootView, id);
            if (icLoad == null) break missingId;
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.page_text;
            TextView pageText = ViewBindings.findChildViewById(rootView, id);
            if (pageText == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            return new ImageViewerBinding((LinearLayout) rootView, actionBack, actionDownload, icLoad, loading, pageText, viewPager);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
