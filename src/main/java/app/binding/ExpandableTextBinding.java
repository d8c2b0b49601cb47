/*
 * Binds the expandable_text layout, a LinearLayout root with ten children found by ID: seven
 * TextViews, two AppCompatImageViews and one plain View. inflate creates the tree and hands it to
 * bind, which resolves every child in the same order the constructor lists them and throws at the
 * first one it cannot find. The binding only holds references; it sets no text or images.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ExpandableTextBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull public final View avatarBorder;
    @NonNull public final TextView avatarText;
    @NonNull public final TextView content;
    @NonNull public final AppCompatImageView image;
    @NonNull public final AppCompatImageView ivAvatar;
    @NonNull public final TextView tvAvatarName;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvMe;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvTime;

    /**
     * Seven of the parameters are TextViews, so swapping two in a call compiles but binds the
     * wrong text field. bind passes them in declaration order.
     */
    public ExpandableTextBinding(@NonNull LinearLayout rootView, @NonNull View avatarBorder, @NonNull TextView avatarText, @NonNull TextView content, @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvAvatarName, @NonNull TextView tvContent, @NonNull TextView tvMe, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.avatarBorder = avatarBorder;
        this.avatarText = avatarText;
        this.content = content;
        this.image = image;
        this.ivAvatar = ivAvatar;
        this.tvAvatarName = tvAvatarName;
        this.tvContent = tvContent;
        this.tvMe = tvMe;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes layout params only. The root is added to parent separately and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.expandable_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ExpandableTextBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the ten lookups, so it holds the one that failed. If
        // tv_me is absent, the seven lookups before it succeed, id is R.id.tv_me, and tv_name and
        // tv_time are never searched.
        int id;
        missingId: {
            id = R.id.avatar_border;
            View avatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (avatarBorder == null) break missingId;
            id = R.id.avatar_text;
            TextView avatarText = ViewBindings.findChildViewById(rootView, id);
            if (avatarText == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.tv_avatar_name;
            TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarName == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_me;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // The root cast comes after all lookups, so a non-LinearLayout root with every child
            // present still throws ClassCastException here.
            return new ExpandableTextBinding((LinearLayout) rootView, avatarBorder, avatarText, content, image, ivAvatar, tvAvatarName, tvContent, tvMe, tvName, tvTime);
        }
        // A missing view is reported as a NullPointerException carrying its resource name rather
        // than left as a null field, so bind never returns a binding with a null child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
