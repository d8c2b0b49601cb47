package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MediaHeaderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final LinearLayout llyFollow;
    @NonNull public final TextView tvFollow;

    public MediaHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFollow, @NonNull LinearLayout llyFollow, @NonNull TextView tvFollow) {
        this.rootView = rootView;
        this.ivFollow = ivFollow;
        this.llyFollow = llyFollow;
        this.tvFollow = tvFollow;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MediaHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.lly_follow;
            LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
            if (llyFollow == null) break missingId;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missingId;
            return new MediaHeaderBinding((LinearLayout) rootView, ivFollow, llyFollow, tvFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
