/*
 * Wraps the item_news_hot_key layout, whose root is a MaterialCardView, in typed fields. inflate
 * creates the view tree and forwards it to bind. bind can also be called on a root that already
 * exists. Lookups run in the order iv_follow, ll_content, tv_hot_key, and the first one that
 * returns null ends the block and leads to the error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ItemNewsHotKeyBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;
    /**
     * Holds the same object as rootView, because bind fills both from the one root view.
     */
    @NonNull public final MaterialCardView card;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final LinearLayout llContent;
    @NonNull public final TextView tvHotKey;

    public ItemNewsHotKeyBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull AppCompatImageView ivFollow, @NonNull LinearLayout llContent, @NonNull TextView tvHotKey) {
        this.rootView = rootView;
        this.card = card;
        this.ivFollow = ivFollow;
        this.llContent = llContent;
        this.tvHotKey = tvHotKey;
    }

    @Override @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsHotKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsHotKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_hot_key, parent, false);
        // Attaching is done here rather than by the inflater, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsHotKeyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the card, so no lookup is made for it. A root that is not a
            // MaterialCardView throws ClassCastException before any child is searched.
            MaterialCardView card = (MaterialCardView) rootView;
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.tv_hot_key;
            TextView tvHotKey = ViewBindings.findChildViewById(rootView, id);
            if (tvHotKey == null) break missingId;
            return new ItemNewsHotKeyBinding((MaterialCardView) rootView, card, ivFollow, llContent, tvHotKey);
        }
        // getResourceName turns the int id of the missing view into its full name in
        // package:id/entry form. For example, a missing tv_hot_key gives a message ending in
        // id/tv_hot_key.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
