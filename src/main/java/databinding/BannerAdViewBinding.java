/*
 * Binds R.layout.banner_ad_view, collecting four children under a LinearLayout root: adContent,
 * line and lineBottom as plain View and rlAd as RelativeLayout. inflate creates the tree and calls
 * bind, which returns an instance only when all four ids resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class BannerAdViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as View, so casting is left to the caller.
     */
    @NonNull public final View adContent;
    @NonNull public final View line;
    @NonNull public final View lineBottom;
    @NonNull public final RelativeLayout rlAd;

    public BannerAdViewBinding(@NonNull LinearLayout rootView, @NonNull View adContent, @NonNull View line, @NonNull View lineBottom, @NonNull RelativeLayout rlAd) {
        this.rootView = rootView;
        this.adContent = adContent;
        this.line = line;
        this.lineBottom = lineBottom;
        this.rlAd = rlAd;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means layout_* attributes on the XML root are not applied as layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_ad_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BannerAdViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw, so no instance with a null field can be built.
        missingId: {
            id = R.id.ad_content;
            View adContent = ViewBindings.findChildViewById(rootView, id);
            if (adContent == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) break missingId;
            // Example: if ad_content, line and line_bottom resolve but rl_ad does not, the block
            // exits here and the message names rl_ad.
            id = R.id.rl_ad;
            RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
            if (rlAd == null) break missingId;
            // Reached only after all four lookups succeed, and it fails with ClassCastException if
            // the root is not a LinearLayout.
            return new BannerAdViewBinding((LinearLayout) rootView, adContent, line, lineBottom, rlAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
