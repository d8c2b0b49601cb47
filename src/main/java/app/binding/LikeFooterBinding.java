/*
 * Gives typed access to the likeButton child of a layout with a LinearLayout root; there is no
 * inflate, so callers inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LikeFooterBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView likeButton;

    public LikeFooterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView likeButton) {
        this.rootView = rootView;
        this.likeButton = likeButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeFooterBinding bind(@NonNull View rootView) {
        int id = R.id.like_button;
        AppCompatImageView likeButton = ViewBindings.findChildViewById(rootView, id);
        // Only a found likeButton yields a binding; otherwise id still names like_button for the
        // exception. A root other than a LinearLayout throws ClassCastException.
        if (likeButton != null) {
            return new LikeFooterBinding((LinearLayout) rootView, likeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
