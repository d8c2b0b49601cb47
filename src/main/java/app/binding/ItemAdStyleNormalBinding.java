/*
 * Exposes the item_ad_style_normal layout as typed fields: an ad_root view, a layout_ad
 * FrameLayout and a line view under a LinearLayout root. inflate delegates to bind, which looks
 * the three IDs up in order and throws, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemAdStyleNormalBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so any widget class may carry the ad_root ID without breaking the
     * lookup.
     */
    @NonNull public final View adRoot;
    @NonNull public final FrameLayout layoutAd;
    @NonNull public final View line;

    public ItemAdStyleNormalBinding(@NonNull LinearLayout rootView, @NonNull View adRoot, @NonNull FrameLayout layoutAd, @NonNull View line) {
        this.rootView = rootView;
        this.adRoot = adRoot;
        this.layoutAd = layoutAd;
        this.line = line;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdStyleNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not left to the inflater; addView does it when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ad_style_normal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAdStyleNormalBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the message. With both ad_root and line missing, only ad_root is
        // reported, since the first null breaks out before line is searched.
        missingId: {
            id = R.id.ad_root;
            View adRoot = ViewBindings.findChildViewById(rootView, id);
            if (adRoot == null) break missingId;
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            return new ItemAdStyleNormalBinding((LinearLayout) rootView, adRoot, layoutAd, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
