/*
 * Wraps the view_share_image_to_screenshot layout, a ConstraintLayout root with six children held
 * in final fields. The children are three image views (one of them a ShapeableImageView), two
 * AppCompatTextViews and one plain View. The inflate overloads inflate the layout and return
 * bind's result. bind finds the six ids in field order and builds the instance only when all are
 * present; otherwise it throws naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ViewShareImageToScreenshotBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout, and getRoot returns that type, so callers need no cast to
     * use constraint-specific APIs.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView ivNewsCover;
    @NonNull public final ShapeableImageView ivNewsSource;
    @NonNull public final AppCompatImageView ivQrCode;
    @NonNull public final AppCompatTextView tvNewsSource;
    @NonNull public final AppCompatTextView tvNewsTitle;
    @NonNull public final View vLine;

    public ViewShareImageToScreenshotBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNewsCover, @NonNull ShapeableImageView ivNewsSource, @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatTextView tvNewsSource, @NonNull AppCompatTextView tvNewsTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivNewsCover = ivNewsCover;
        this.ivNewsSource = ivNewsSource;
        this.ivQrCode = ivQrCode;
        this.tvNewsSource = tvNewsSource;
        this.tvNewsTitle = tvNewsTitle;
        this.vLine = vLine;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShareImageToScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShareImageToScreenshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the root gets layout params
        // from parent when one is given. attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.view_share_image_to_screenshot, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewShareImageToScreenshotBinding bind(@NonNull View rootView) {
        int id;
        // With the first three ids found and tv_news_source absent, id is tv_news_source at the
        // break and the message names it. tv_news_title and v_line are not searched.
        missingId: {
            id = R.id.iv_news_cover;
            AppCompatImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsCover == null) break missingId;
            id = R.id.iv_news_source;
            // The result is cast to ShapeableImageView at this assignment. A plain image view
            // under iv_news_source would throw ClassCastException rather than the missing-view
            // message.
            ShapeableImageView ivNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsSource == null) break missingId;
            id = R.id.iv_qr_code;
            AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) break missingId;
            id = R.id.tv_news_source;
            AppCompatTextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSource == null) break missingId;
            id = R.id.tv_news_title;
            AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) break missingId;
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            return new ViewShareImageToScreenshotBinding((ConstraintLayout) rootView, ivNewsCover, ivNewsSource, ivQrCode, tvNewsSource, tvNewsTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
