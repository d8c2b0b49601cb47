/*
 * Binds the item_discovery_media layout: a LinearLayout root with an AvatarView, iv_media_icon,
 * and two TextViews, tv_follow and tv_media. inflate creates the layout and hands the root to
 * bind. bind finds the three children in that order and builds the holder, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemDiscoveryMediaBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivMediaIcon;
    @NonNull public final TextView tvFollow;
    @NonNull public final TextView tvMedia;

    /**
     * References are stored as given; bind checks each one for null before calling this, but
     * direct callers get no such check.
     */
    public ItemDiscoveryMediaBinding(@NonNull LinearLayout rootView, @NonNull com.telrenia.android.localnews.widget.AvatarView ivMediaIcon, @NonNull TextView tvFollow, @NonNull TextView tvMedia) {
        this.rootView = rootView;
        this.ivMediaIcon = ivMediaIcon;
        this.tvFollow = tvFollow;
        this.tvMedia = tvMedia;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; when attachToParent is true, the root is added with addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_discovery_media, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryMediaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup lets the shared error path after the block report
            // exactly the view that failed; for example, it reports tv_follow if only that one is
            // absent.
            id = R.id.iv_media_icon;
            com.telrenia.android.localnews.widget.AvatarView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaIcon == null) break missingId;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missingId;
            id = R.id.tv_media;
            TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) break missingId;
            return new ItemDiscoveryMediaBinding((LinearLayout) rootView, ivMediaIcon, tvFollow, tvMedia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
