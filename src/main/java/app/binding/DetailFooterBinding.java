package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DetailFooterBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @Nullable public final LikeFooterBinding likeFooter;

    public DetailFooterBinding(@NonNull FrameLayout rootView, @Nullable LikeFooterBinding likeFooter) {
        this.rootView = rootView;
        this.likeFooter = likeFooter;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_footer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DetailFooterBinding bind(@NonNull View rootView) {
        // The like row is optional: layouts of the footer without it leave likeFooter null.
        View likeFooterView = ViewBindings.findChildViewById(rootView, R.id.like_footer);
        LikeFooterBinding likeFooter = likeFooterView != null ? LikeFooterBinding.bind(likeFooterView) : null;
        return new DetailFooterBinding((FrameLayout) rootView, likeFooter);
    }
}
