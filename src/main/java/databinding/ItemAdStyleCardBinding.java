/*
 * Binds R.layout.item_ad_style_card. bind looks up a view with ID cl and a FrameLayout with ID
 * layout_ad under the LinearLayout root and keeps them with that root. inflate creates the tree
 * and passes it to bind.
 */
package databinding;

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

public final class ItemAdStyleCardBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as a plain View and found by R.id.cl.
     */
    @NonNull public final View cl;
    @NonNull public final FrameLayout layoutAd;

    public ItemAdStyleCardBinding(@NonNull LinearLayout rootView, @NonNull View cl, @NonNull FrameLayout layoutAd) {
        this.rootView = rootView;
        this.cl = cl;
        this.layoutAd = layoutAd;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdStyleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdStyleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added if requested; a null parent with attachToParent true
        // throws on addView.
        View root = inflater.inflate(R.layout.item_ad_style_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAdStyleCardBinding bind(@NonNull View rootView) {
        int id;
        // cl is checked first, then layout_ad; the block exits with id set to whichever one was
        // not found.
        missingId: {
            id = R.id.cl;
            View cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) break missingId;
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            // Requires the layout root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new ItemAdStyleCardBinding((LinearLayout) rootView, cl, layoutAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
