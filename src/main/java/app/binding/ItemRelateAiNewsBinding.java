/*
 * Binds the item_relate_ai_news layout's title label, media-name label and icon image to typed
 * fields. The one- and two-argument inflate overloads delegate to the full one, which inflates
 * detached, optionally attaches, and passes the root to bind. bind looks up tv_title,
 * tv_media_name and iv_icon in that order and throws on the first one absent.
 */
package app.binding;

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
import com.telrenia.android.localnews.R;

public final class ItemRelateAiNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvMediaName;
    @NonNull public final AppCompatImageView ivIcon;

    public ItemRelateAiNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvMediaName, @NonNull AppCompatImageView ivIcon) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMediaName = tvMediaName;
        this.ivIcon = ivIcon;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelateAiNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelateAiNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The two-argument form keeps the parent for layout parameters but never attaches, so the
        // caller adds the view itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemRelateAiNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_relate_ai_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemRelateAiNewsBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id set to the view just searched. For example, a layout
        // lacking both tv_media_name and iv_icon reports only tv_media_name, because the search
        // ends there.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            return new ItemRelateAiNewsBinding((LinearLayout) rootView, tvTitle, tvMediaName, ivIcon);
        }
        // The resource name is resolved only on failure, so a successful bind does no string work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
