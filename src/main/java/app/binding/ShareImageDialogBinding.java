package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ShareImageDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CardView actionClose;
    @NonNull public final ConstraintLayout itemImageFacebook;
    @NonNull public final ConstraintLayout itemImageMessage;
    @NonNull public final ConstraintLayout itemImageMessenger;
    @NonNull public final ConstraintLayout itemImageMore;
    @NonNull public final ConstraintLayout itemImageSave;
    @NonNull public final ConstraintLayout itemImageTelegram;
    @NonNull public final ConstraintLayout itemImageTwitter;
    @NonNull public final AppCompatImageView ivShareImage;
    @NonNull public final ProgressBar loading;

    public ShareImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionClose, @NonNull ConstraintLayout itemImageFacebook, @NonNull ConstraintLayout itemImageMessage, @NonNull ConstraintLayout itemImageMessenger, @NonNull ConstraintLayout itemImageMore, @NonNull ConstraintLayout itemImageSave, @NonNull ConstraintLayout itemImageTelegram, @NonNull ConstraintLayout itemImageTwitter, @NonNull AppCompatImageView ivShareImage, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.itemImageFacebook = itemImageFacebook;
        this.itemImageMessage = itemImageMessage;
        this.itemImageMessenger = itemImageMessenger;
        this.itemImageMore = itemImageMore;
        this.itemImageSave = itemImageSave;
        this.itemImageTelegram = itemImageTelegram;
        this.itemImageTwitter = itemImageTwitter;
        this.ivShareImage = ivShareImage;
        this.loading = loading;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_share_image_to, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ShareImageDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_close;
            CardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.item_image_facebook;
            ConstraintLayout itemImageFacebook = ViewBindings.findChildViewById(rootView, id);
            if (itemImageFacebook == null) break missingId;
            id = R.id.item_image_message;
            ConstraintLayout itemImageMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMessage == null) break missingId;
            id = R.id.item_image_messenger;
            ConstraintLayout itemImageMessenger = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMessenger == null) break missingId;
            id = R.id.item_image_more;
            ConstraintLayout itemImageMore = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMore == null) break missingId;
            id = R.id.item_image_save;
            ConstraintLayout itemImageSave = ViewBindings.findChildViewById(rootView, id);
            if (itemImageSave == null) break missingId;
            id = R.id.item_image_telegram;
            ConstraintLayout itemImageTelegram = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTelegram == null) break missingId;
            id = R.id.item_image_twitter;
            ConstraintLayout itemImageTwitter = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTwitter == null) break missingId;
            id = R.id.iv_share_image;
            AppCompatImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
            if (ivShareImage == null) break missingId;
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            return new ShareImageDialogBinding((ConstraintLayout) rootView, actionClose, itemImageFacebook, itemImageMessage, itemImageMessenger, itemImageMore, itemImageSave, itemImageTelegram, itemImageTwitter, ivShareImage, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
