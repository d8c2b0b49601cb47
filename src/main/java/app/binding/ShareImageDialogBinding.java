/*
 * Holds typed references to the root ConstraintLayout and the ten child views of the share-image
 * dialog layout, so callers can use fields instead of repeated id lookups. Both inflate overloads
 * build the tree from R.layout.dialog_share_image_to and pass it to bind. bind finds each child by
 * id in a fixed order and throws as soon as one is absent. The constructor only stores what bind
 * found, and getRoot returns the top-level view to install as content.
 */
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
import com.telrenia.android.localnews.widget.ShareItemToImageView;

public final class ShareImageDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CardView actionClose;
    /**
     * The seven ShareItemToImageView fields are the share targets; bind returns only after finding
     * every one of them, so a binding built by bind holds all seven.
     */
    @NonNull public final ShareItemToImageView itemImageFacebook;
    @NonNull public final ShareItemToImageView itemImageMessage;
    @NonNull public final ShareItemToImageView itemImageMessenger;
    @NonNull public final ShareItemToImageView itemImageMore;
    @NonNull public final ShareItemToImageView itemImageSave;
    @NonNull public final ShareItemToImageView itemImageTelegram;
    @NonNull public final ShareItemToImageView itemImageTwitter;
    @NonNull public final AppCompatImageView ivShareImage;
    @NonNull public final ProgressBar loading;

    /**
     * Stores the references and does no lookup or check of its own; bind is the path that verifies
     * each view exists before calling it.
     */
    public ShareImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionClose, @NonNull ShareItemToImageView itemImageFacebook, @NonNull ShareItemToImageView itemImageMessage, @NonNull ShareItemToImageView itemImageMessenger, @NonNull ShareItemToImageView itemImageMore, @NonNull ShareItemToImageView itemImageSave, @NonNull ShareItemToImageView itemImageTelegram, @NonNull ShareItemToImageView itemImageTwitter, @NonNull AppCompatImageView ivShareImage, @NonNull ProgressBar loading) {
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
        // Inflates with no parent, so no parent layout params are produced and the root is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params, while attaching is
        // left to addView below and only happens on request; with attachToParent true, parent must
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_share_image_to, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ShareImageDialogBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, when a break fires, it still holds the id of
        // the view that was not found.
        int id;
        // Lookups run top to bottom and stop at the first miss; e.g. if item_image_message is
        // absent, action_close and item_image_facebook pass, the break leaves id =
        // R.id.item_image_message, and the remaining eight lookups are skipped.
        missingId: {
            id = R.id.action_close;
            CardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.item_image_facebook;
            ShareItemToImageView itemImageFacebook = ViewBindings.findChildViewById(rootView, id);
            if (itemImageFacebook == null) break missingId;
            id = R.id.item_image_message;
            ShareItemToImageView itemImageMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMessage == null) break missingId;
            id = R.id.item_image_messenger;
            ShareItemToImageView itemImageMessenger = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMessenger == null) break missingId;
            id = R.id.item_image_more;
            ShareItemToImageView itemImageMore = ViewBindings.findChildViewById(rootView, id);
            if (itemImageMore == null) break missingId;
            id = R.id.item_image_save;
            ShareItemToImageView itemImageSave = ViewBindings.findChildViewById(rootView, id);
            if (itemImageSave == null) break missingId;
            id = R.id.item_image_telegram;
            ShareItemToImageView itemImageTelegram = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTelegram == null) break missingId;
            id = R.id.item_image_twitter;
            ShareItemToImageView itemImageTwitter = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTwitter == null) break missingId;
            id = R.id.iv_share_image;
            AppCompatImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
            if (ivShareImage == null) break missingId;
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
            // inflated root is not a ConstraintLayout.
            return new ShareImageDialogBinding((ConstraintLayout) rootView, actionClose, itemImageFacebook, itemImageMessage, itemImageMessenger, itemImageMore, itemImageSave, itemImageTelegram, itemImageTwitter, ivShareImage, loading);
        }
        // getResourceName maps the numeric id to its full package:type/entry name, so in the
        // example above the message ends in id/item_image_message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with the view's name reports that a layout lacking a required
        // child was bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
