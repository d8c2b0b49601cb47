/*
 * Holds the views of the item_news_style_card layout: an avatar, two images, a title and an author
 * name, inside a card under a LinearLayout root. inflate builds the tree from the layout and hands
 * it to bind, which can also be called alone on an existing root. bind resolves the six children
 * in a fixed order, from avatar_view to author_name, keeping each in a local so the constructor
 * gets them all at once. If any lookup returns null, construction is skipped and a
 * NullPointerException names the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNewsStyleCardBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    /**
     * Typed as the app's AvatarView, so the view declared under avatar_view must be that class or
     * a subclass.
     */
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView avatarView;
    /**
     * Found by id under rootView, so cardRoot and rootView are separate objects.
     */
    @NonNull public final androidx.cardview.widget.CardView cardRoot;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView newsImage;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView newsImageTop;
    @NonNull public final android.widget.TextView newsTitle;
    @NonNull public final android.widget.TextView authorName;

    public ItemNewsStyleCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.telrenia.android.localnews.widget.AvatarView avatarView, @NonNull androidx.cardview.widget.CardView cardRoot, @NonNull androidx.appcompat.widget.AppCompatImageView newsImage, @NonNull androidx.appcompat.widget.AppCompatImageView newsImageTop, @NonNull android.widget.TextView newsTitle, @NonNull android.widget.TextView authorName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cardRoot = cardRoot;
        this.newsImage = newsImage;
        this.newsImageTop = newsImageTop;
        this.newsTitle = newsTitle;
        this.authorName = authorName;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsStyleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsStyleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_style_card, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws before bind runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsStyleCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. For example, if card_root is missing, id stays at
        // R.id.card_root and news_image through author_name are never searched.
        missingId: {
            id = R.id.avatar_view;
            com.telrenia.android.localnews.widget.AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = R.id.card_root;
            androidx.cardview.widget.CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
            if (cardRoot == null) break missingId;
            id = R.id.news_image;
            androidx.appcompat.widget.AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_image_top;
            androidx.appcompat.widget.AppCompatImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.news_title;
            android.widget.TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.author_name;
            android.widget.TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) break missingId;
            // Casting the root requires the layout's top element to be a LinearLayout.
            return new ItemNewsStyleCardBinding((android.widget.LinearLayout) rootView, avatarView, cardRoot, newsImage, newsImageTop, newsTitle, authorName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
