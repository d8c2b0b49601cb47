/*
 * Holds typed references to the views of the activity_earthquake_info layout. inflate builds the
 * view tree and passes its root to bind. bind looks up the banner_ad and main_content children by
 * id and wraps them together with the root. If either child is missing, it throws a
 * NullPointerException naming that resource, so a layout change that drops a required id fails at
 * bind time instead of later at first use.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityEarthquakeInfoBinding implements ViewBinding {
    /**
     * The layout's top view, cast to ConstraintLayout in bind; getRoot returns it.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd;
    @NonNull public final FrameLayout mainContent;

    public ActivityEarthquakeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd, @NonNull FrameLayout mainContent) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
        this.mainContent = mainContent;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEarthquakeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to generate layout params
        // from, so the caller must give it params when adding it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEarthquakeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the root the parent's layout
        // params; the root is then added by hand only when asked, and addView throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.activity_earthquake_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityEarthquakeInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves the block, id still
        // holds the one that was not found.
        missingId: {
            id = R.id.banner_ad;
            com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.main_content;
            FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) break missingId;
            return new ActivityEarthquakeInfoBinding((ConstraintLayout) rootView, bannerAd, mainContent);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // reads as the resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
