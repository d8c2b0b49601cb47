/*
 * Wraps the news_detail_toolbar layout, a LinearLayout root with two AppCompatImageView children
 * exposed as final fields. bind finds iv_image and then more_button under the root, and constructs
 * the instance only when both exist. The inflate overloads inflate the layout and delegate to
 * bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NewsDetailToolbarBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivImage;
    @NonNull public final AppCompatImageView moreButton;

    public NewsDetailToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView moreButton) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.moreButton = moreButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_detail_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsDetailToolbarBinding bind(@NonNull View rootView) {
        int id;
        // If iv_image is missing, id still holds iv_image when the break fires and more_button is
        // not searched, so only the first absent view in this order is reported.
        missingId: {
            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) break missingId;
            id = R.id.more_button;
            AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) break missingId;
            // The root itself is only cast, never looked up, so a root that is not a LinearLayout
            // throws ClassCastException here after both children were found.
            return new NewsDetailToolbarBinding((LinearLayout) rootView, ivImage, moreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
