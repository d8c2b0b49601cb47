/*
 * Binds the dialog_share layout, kept beside its root LinearLayout. Its twenty-six required
 * children are fourteen ShareItemView entries, four plain Views, three CardViews, an
 * AppCompatImageView, a ShapeableImageView, an AvatarView and two TextViews. inflate builds the
 * view tree and passes its root to bind, which looks up each child in a fixed order and throws at
 * the first missing ID, naming it. Only a complete set produces a binding, and the final fields
 * keep it tied to that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ShareItemView;

public final class ShareDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * actionClose, itemCopyLink, itemMore and itemPost are typed as plain View, so no particular
     * subclass is required under those IDs and callers get only View methods.
     */
    @NonNull public final View actionClose;
    @NonNull public final CardView cardCopyLink;
    @NonNull public final CardView cardPost;
    @NonNull public final CardView cardStories;
    @NonNull public final View itemCopyLink;
    /**
     * Each of the fourteen ShareItemView fields must find a view of that class. A different class
     * under one of these IDs throws ClassCastException in bind instead of the missing-view error.
     */
    @NonNull public final ShareItemView itemEmail;
    @NonNull public final ShareItemView itemFacebook;
    @NonNull public final ShareItemView itemFacebookGroups;
    @NonNull public final ShareItemView itemFacebookMessenger;
    @NonNull public final ShareItemView itemInstagram;
    @NonNull public final ShareItemView itemLastShare;
    @NonNull public final ShareItemView itemLine;
    @NonNull public final View itemMore;
    @NonNull public final ShareItemView itemNextDoor;
    @NonNull public final View itemPost;
    @NonNull public final ShareItemView itemReddit;
    @NonNull public final AppCompatImageView itemShareImage;
    @NonNull public final ShareItemView itemStories;
    @NonNull public final ShareItemView itemTelegram;
    @NonNull public final ShareItemView itemTextMessage;
    @NonNull public final ShareItemView itemTwitter;
    @NonNull public final ShareItemView itemWhatsapp;
    @NonNull public final ShapeableImageView ivNewsCover;
    @NonNull public final AvatarView ivNewsSource;
    @NonNull public final TextView tvNewsSource;
    @NonNull public final TextView tvNewsTitle;

    /**
     * Takes the root plus twenty-six views in field order. Many neighbouring parameters share
     * ShareItemView or View, so out-of-order arguments compile and silently land in the wrong
     * fields; bind passes them in the order it resolves them.
     */
    public ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull CardView cardCopyLink, @NonNull CardView cardPost, @NonNull CardView cardStories, @NonNull View itemCopyLink, @NonNull ShareItemView itemEmail, @NonNull ShareItemView itemFacebook, @NonNull ShareItemView itemFacebookGroups, @NonNull ShareItemView itemFacebookMessenger, @NonNull ShareItemView itemInstagram, @NonNull ShareItemView itemLastShare, @NonNull ShareItemView itemLine, @NonNull View itemMore, @NonNull ShareItemView itemNextDoor, @NonNull View itemPost, @NonNull ShareItemView itemReddit, @NonNull AppCompatImageView itemShareImage, @NonNull ShareItemView itemStories, @NonNull ShareItemView itemTelegram, @NonNull ShareItemView itemTextMessage, @NonNull ShareItemView itemTwitter, @NonNull ShareItemView itemWhatsapp, @NonNull ShapeableImageView ivNewsCover, @NonNull AvatarView ivNewsSource, @NonNull TextView tvNewsSource, @NonNull TextView tvNewsTitle) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.cardCopyLink = cardCopyLink;
        this.cardPost = cardPost;
        this.cardStories = cardStories;
        this.itemCopyLink = itemCopyLink;
        this.itemEmail = itemEmail;
        this.itemFacebook = itemFacebook;
        this.itemFacebookGroups = itemFacebookGroups;
        this.itemFacebookMessenger = itemFacebookMessenger;
        this.itemInstagram = itemInstagram;
        this.itemLastShare = itemLastShare;
        this.itemLine = itemLine;
        this.itemMore = itemMore;
        this.itemNextDoor = itemNextDoor;
        this.itemPost = itemPost;
        this.itemReddit = itemReddit;
        this.itemShareImage = itemShareImage;
        this.itemStories = itemStories;
        this.itemTelegram = itemTelegram;
        this.itemTextMessage = itemTextMessage;
        this.itemTwitter = itemTwitter;
        this.itemWhatsapp = itemWhatsapp;
        this.ivNewsCover = ivNewsCover;
        this.ivNewsSource = ivNewsSource;
        this.tvNewsSource = tvNewsSource;
        this.tvNewsTitle = tvNewsTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root bind needs; parent, when
        // non-null, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        // Attaching happens only on request and requires a non-null parent; the root is appended
        // after the parent's existing children.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup inside this block is required; a null result breaks out with id naming the
        // failed one, and only a full pass reaches the return.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.card_copy_link;
            CardView cardCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (cardCopyLink == null) break missingId;
            id = R.id.card_post;
            CardView cardPost = ViewBindings.findChildViewById(rootView, id);
            if (cardPost == null) break missingId;
            id = R.id.card_stories;
            CardView cardStories = ViewBindings.findChildViewById(rootView, id);
            if (cardStories == null) break missingId;
            id = R.id.item_copy_link;
            View itemCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (itemCopyLink == null) break missingId;
            id = R.id.item_email;
            ShareItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
            if (itemEmail == null) break missingId;
            id = R.id.item_facebook;
            ShareItemView itemFacebook = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebook == null) break missingId;
            id = R.id.item_facebook_groups;
            ShareItemView itemFacebookGroups = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebookGroups == null) break missingId;
            id = R.id.item_facebook_messenger;
            ShareItemView itemFacebookMessenger = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebookMessenger == null) break missingId;
            id = R.id.item_instagram;
            ShareItemView itemInstagram = ViewBindings.findChildViewById(rootView, id);
            if (itemInstagram == null) break missingId;
            // item_last_share is required like every other entry; the block has no optional views.
            id = R.id.item_last_share;
            ShareItemView itemLastShare = ViewBindings.findChildViewById(rootView, id);
            if (itemLastShare == null) break missingId;
            id = R.id.item_line;
            ShareItemView itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) break missingId;
            id = R.id.item_more;
            View itemMore = ViewBindings.findChildViewById(rootView, id);
            if (itemMore == null) break missingId;
            id = R.id.item_next_door;
            ShareItemView itemNextDoor = ViewBindings.findChildViewById(rootView, id);
            if (itemNextDoor == null) break missingId;
            id = R.id.item_post;
            View itemPost = ViewBindings.findChildViewById(rootView, id);
            if (itemPost == null) break missingId;
            id = R.id.item_reddit;
            ShareItemView itemReddit = ViewBindings.findChildViewById(rootView, id);
            if (itemReddit == null) break missingId;
            id = R.id.item_share_image;
            AppCompatImageView itemShareImage = ViewBindings.findChildViewById(rootView, id);
            if (itemShareImage == null) break missingId;
            id = R.id.item_stories;
            ShareItemView itemStories = ViewBindings.findChildViewById(rootView, id);
            if (itemStories == null) break missingId;
            id = R.id.item_telegram;
            ShareItemView itemTelegram = ViewBindings.findChildViewById(rootView, id);
            if (itemTelegram == null) break missingId;
            id = R.id.item_text_message;
            ShareItemView itemTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemTextMessage == null) break missingId;
            id = R.id.item_twitter;
            ShareItemView itemTwitter = ViewBindings.findChildViewById(rootView, id);
            if (itemTwitter == null) break missingId;
            id = R.id.item_whatsapp;
            ShareItemView itemWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (itemWhatsapp == null) break missingId;
            id = R.id.iv_news_cover;
            ShapeableImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsCover == null) break missingId;
            id = R.id.iv_news_source;
            AvatarView ivNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsSource == null) break missingId;
            id = R.id.tv_news_source;
            TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSource == null) break missingId;
            id = R.id.tv_news_title;
            TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) break missingId;
            // The cast assumes the view handed to bind is the layout's LinearLayout root; any
            // other class throws ClassCastException.
            return new ShareDialogBinding((LinearLayout) rootView, actionClose, cardCopyLink, cardPost, cardStories, itemCopyLink, itemEmail, itemFacebook, itemFacebookGroups, itemFacebookMessenger, itemInstagram, itemLastShare, itemLine, itemMore, itemNextDoor, itemPost, itemReddit, itemShareImage, itemStories, itemTelegram, itemTextMessage, itemTwitter, itemWhatsapp, ivNewsCover, ivNewsSource, tvNewsSource, tvNewsTitle);
        }
        // Suppose only item_twitter is absent. The twenty lookups before it succeed, id keeps
        // item_twitter, and its resource name goes into the message; iv_news_cover and the later
        // IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the resource name, not as a null
        // return, so bind's callers either get a full binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
