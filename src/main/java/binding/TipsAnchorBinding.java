/*
 * Wraps the tips_anchor layout, exposing its LinearLayout root and a single child view found by
 * the anchor_view id. Both inflate overloads end in bind, which throws if that child is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TipsAnchorBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so the child under anchor_view may be any view class.
     */
    @NonNull public final View anchorView;

    public TipsAnchorBinding(@NonNull LinearLayout rootView, @NonNull View anchorView) {
        this.rootView = rootView;
        this.anchorView = anchorView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipsAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipsAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at the following addView call.
        View root = inflater.inflate(R.layout.tips_anchor, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TipsAnchorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.anchor_view;
            // A null result here, including when rootView has no descendant with this id, sends
            // control to the throw with anchor_view's resource name in the message.
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) break missingId;
            return new TipsAnchorBinding((LinearLayout) rootView, anchorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
