package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Binds the item_post_pic layout, whose root is a CardView, to three required image views. The
 * inflate methods create the view and pass it to bind. bind looks up iv_add_tip, iv_close and
 * iv_pic in that order and constructs the binding only when all three exist, so getRoot returns
 * the CardView typed as such.
 */
public final class PicItemBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final AppCompatImageView ivAddTip;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivPic;

    /**
     * Takes the views already resolved by bind and keeps them as given, with no checks.
     */
    public PicItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAddTip, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPic) {
        this.rootView = rootView;
        this.ivAddTip = ivAddTip;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned even when it is added to parent, because the inflater is
        // told not to attach and addView is called separately.
        View root = inflater.inflate(R.layout.item_post_pic, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PicItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves the id that failed. With iv_close
        // absent, the error names iv_close and iv_pic is never searched.
        missingId: {
            id = R.id.iv_add_tip;
            AppCompatImageView ivAddTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTip == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) break missingId;
            // The root must be a CardView here, or the cast throws ClassCastException before any
            // binding exists.
            return new PicItemBinding((CardView) rootView, ivAddTip, ivClose, ivPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
