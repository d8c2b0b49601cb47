/*
 * Wraps a FrameLayout footer whose like row may be absent, binding that row through
 * LikeFooterBinding when it is found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DetailFooterBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    /**
     * Nullable, unlike the fields of the other bindings here, so callers must check it before
     * touching the like row.
     */
    @Nullable public final LikeFooterBinding likeFooter;

    public DetailFooterBinding(@NonNull FrameLayout rootView, @Nullable LikeFooterBinding likeFooter) {
        this.rootView = rootView;
        this.likeFooter = likeFooter;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Offers only bind on an existing view and no inflate. It never throws for a missing child,
     * but the root must be a FrameLayout.
     */
    @NonNull
    public static DetailFooterBinding bind(@NonNull View rootView) {
        // The like row is optional: layouts of the footer without it leave likeFooter null.
        View likeFooterView = ViewBindings.findChildViewById(rootView, R.id.like_footer);
        LikeFooterBinding likeFooter = likeFooterView != null ? LikeFooterBinding.bind(likeFooterView) : null;
        return new DetailFooterBinding((FrameLayout) rootView, likeFooter);
    }
}
