package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNewsStyleCardBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView avatarView;
    @NonNull public final CardView cardRoot;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final AppCompatImageView newsImageTop;
    @NonNull public final TextView newsTitle;

    public ItemNewsStyleCardBinding(@NonNull LinearLayout rootView, @NonNull com.telrenia.android.localnews.widget.AvatarView avatarView, @NonNull CardView cardRoot, @NonNull AppCompatImageView newsImage, @NonNull AppCompatImageView newsImageTop, @NonNull TextView newsTitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cardRoot = cardRoot;
        this.newsImage = newsImage;
        this.newsImageTop = newsImageTop;
        this.newsTitle = newsTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsStyleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsStyleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_style_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsStyleCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_view;
            com.telrenia.android.localnews.widget.AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = R.id.card_root;
            CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
            if (cardRoot == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_image_top;
            AppCompatImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            return new ItemNewsStyleCardBinding((LinearLayout) rootView, avatarView, cardRoot, newsImage, newsImageTop, newsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
