/*
 * Binds the dialog_local_accept_notice_tip layout, rooted at a ConstraintLayout, to typed fields.
 * bind requires btnOk, ivClose and tvContent and passes them to the constructor, which looks up
 * tvTip on its own with findViewById. inflate creates the tree and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class LocalAcceptNoticeTipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView btnOk;
    @NonNull public final ShapeableImageView ivClose;
    @NonNull public final AppCompatTextView tvContent;
    /**
     * Not checked in bind, so whether the layout has a tv_tip view has no effect on whether bind
     * succeeds.
     */
    @NonNull public final TextView tvTip;

    public LocalAcceptNoticeTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnOk, @NonNull ShapeableImageView ivClose, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        // Looked up after rootView is set; findViewById searches the whole tree under the root.
        this.tvTip = rootView.findViewById(R.id.tv_tip);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalAcceptNoticeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalAcceptNoticeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource is dialog_local_accept_notice_tip; passing false keeps the returned View as
        // that layout's root, with parent only supplying layout params.
        View root = inflater.inflate(R.layout.dialog_local_accept_notice_tip, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocalAcceptNoticeTipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btn_ok, iv_close, tv_content; the first one missing is the one named in the
        // exception.
        missingId: {
            id = R.id.btn_ok;
            AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            id = R.id.iv_close;
            ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            return new LocalAcceptNoticeTipBinding((ConstraintLayout) rootView, btnOk, ivClose, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
