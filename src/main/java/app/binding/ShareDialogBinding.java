package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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
    @NonNull public final View actionClose;
    @NonNull public final CardView cardCopyLink;
    @NonNull public final CardView cardPost;
    @NonNull public final CardView cardStories;
    @NonNull public final View itemCopyLink;
    @NonNull public final View itemEmail;
    @NonNull public final View itemFacebook;
    @NonNull public final ShareItemView itemFacebookGroups;
    @NonNull public final View itemFacebookMessenger;
    @NonNull public final View itemInstagram;
    @NonNull public final ShareItemView itemLastShare;
    @NonNull public final View itemLine;
    @NonNull public final View itemMore;
    @NonNull public final View itemNextDoor;
    @NonNull public final View itemPost;
    @NonNull public final View itemReddit;
    @NonNull public final AppCompatImageView itemShareImage;
    @NonNull public final View itemStories;
    @NonNull public final View itemTelegram;
    @NonNull public final ShareItemView itemTextMessage;
    @NonNull public final View itemTwitter;
    @NonNull public final View itemWhatsapp;
    @NonNull public final AppCompatImageView ivNewsCover;
    @NonNull public final AppCompatImageView ivNewsSource;
    @NonNull public final TextView tvNewsSource;
    @NonNull public final TextView tvNewsTitle;

    public ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull CardView cardCopyLink, @NonNull CardView cardPost, @NonNull CardView cardStories, @NonNull View itemCopyLink, @NonNull View itemEmail, @NonNull View itemFacebook, @NonNull ShareItemView itemFacebookGroups, @NonNull View itemFacebookMessenger, @NonNull View itemInstagram, @NonNull ShareItemView itemLastShare, @NonNull View itemLine, @NonNull View itemMore, @NonNull View itemNextDoor, @NonNull View itemPost, @NonNull View itemReddit, @NonNull AppCompatImageView itemShareImage, @NonNull View itemStories, @NonNull View itemTelegram, @NonNull ShareItemView itemTextMessage, @NonNull View itemTwitter, @NonNull View itemWhatsapp, @NonNull AppCompatImageView ivNewsCover, @NonNull AppCompatImageView ivNewsSource, @NonNull TextView tvNewsSource, @NonNull TextView tvNewsTitle) {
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
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        int id;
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
            View itemEmail = ViewBindings.findChildViewById(rootView, id);
            if (itemEmail == null) break missingId;
            id = R.id.item_facebook;
            View itemFacebook = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebook == null) break missingId;
            id = R.id.item_facebook_groups;
            ShareItemView itemFacebookGroups = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebookGroups == null) break missingId;
            id = R.id.item_facebook_messenger;
            View itemFacebookMessenger = ViewBindings.findChildViewById(rootView, id);
            if (itemFacebookMessenger == null) break missingId;
            id = R.id.item_instagram;
            View itemInstagram = ViewBindings.findChildViewById(rootView, id);
            if (itemInstagram == null) break missingId;
            id = R.id.item_last_share;
            ShareItemView itemLastShare = ViewBindings.findChildViewById(rootView, id);
            if (itemLastShare == null) break missingId;
            id = R.id.item_line;
            View itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) break missingId;
            id = R.id.item_more;
            View itemMore = ViewBindings.findChildViewById(rootView, id);
            if (itemMore == null) break missingId;
            id = R.id.item_next_door;
            View itemNextDoor = ViewBindings.findChildViewById(rootView, id);
            if (itemNextDoor == null) break missingId;
            id = R.id.item_post;
            View itemPost = ViewBindings.findChildViewById(rootView, id);
            if (itemPost == null) break missingId;
            id = R.id.item_reddit;
            View itemReddit = ViewBindings.findChildViewById(rootView, id);
            if (itemReddit == null) break missingId;
            id = R.id.item_share_image;
            AppCompatImageView itemShareImage = ViewBindings.findChildViewById(rootView, id);
            if (itemShareImage == null) break missingId;
            id = R.id.item_stories;
            View itemStories = ViewBindings.findChildViewById(rootView, id);
            if (itemStories == null) break missingId;
            id = R.id.item_telegram;
            View itemTelegram = ViewBindings.findChildViewById(rootView, id);
            if (itemTelegram == null) break missingId;
            id = R.id.item_text_message;
            ShareItemView itemTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemTextMessage == null) break missingId;
            id = R.id.item_twitter;
            View itemTwitter = ViewBindings.findChildViewById(rootView, id);
            if (itemTwitter == null) break missingId;
            id = R.id.item_whatsapp;
            View itemWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (itemWhatsapp == null) break missingId;
            id = R.id.iv_news_cover;
            AppCompatImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsCover == null) break missingId;
            id = R.id.iv_news_source;
            AppCompatImageView ivNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsSource == null) break missingId;
            id = R.id.tv_news_source;
            TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSource == null) break missingId;
            id = R.id.tv_news_title;
            TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) break missingId;
            return new ShareDialogBinding((LinearLayout) rootView, actionClose, cardCopyLink, cardPost, cardStories, itemCopyLink, itemEmail, itemFacebook, itemFacebookGroups, itemFacebookMessenger, itemInstagram, itemLastShare, itemLine, itemMore, itemNextDoor, itemPost, itemReddit, itemShareImage, itemStories, itemTelegram, itemTextMessage, itemTwitter, itemWhatsapp, ivNewsCover, ivNewsSource, tvNewsSource, tvNewsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
