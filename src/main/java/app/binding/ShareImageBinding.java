/*
 * Binds the share_image layout, finding two TextViews and three ImageViews inside the root
 * LinearLayout. inflate creates the tree, and bind resolves tv_title, tv_content, iv_qr_code,
 * iv_cover and iv_icon in that order, throwing an exception that names the first one absent. The
 * widget types are written fully qualified rather than imported, which has the same effect.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ShareImageBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.TextView tvTitle;
    @NonNull public final android.widget.TextView tvContent;
    @NonNull public final android.widget.ImageView ivQrCode;
    @NonNull public final android.widget.ImageView ivCover;
    @NonNull public final android.widget.ImageView ivIcon;

    /**
     * Two TextView parameters are followed by three ImageView parameters, so swapping tvTitle with
     * tvContent, or any two of the images, compiles but mislabels the fields.
     */
    public ShareImageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent, @NonNull android.widget.ImageView ivQrCode, @NonNull android.widget.ImageView ivCover, @NonNull android.widget.ImageView ivIcon) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ivQrCode = ivQrCode;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root for bind; the optional
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.share_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ShareImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that the error path after a break knows which ID
            // failed.
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_content;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.iv_qr_code;
            android.widget.ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) break missingId;
            id = R.id.iv_cover;
            android.widget.ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_icon;
            android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            // The cast holds only for the layout's LinearLayout root; binding any other view
            // throws ClassCastException.
            return new ShareImageBinding((android.widget.LinearLayout) rootView, tvTitle, tvContent, ivQrCode, ivCover, ivIcon);
        }
        // If iv_qr_code is missing, the two TextView lookups pass, id stays at iv_qr_code, and
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
