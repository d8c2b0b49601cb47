/*
 * Binds a layout that is inflated straight into an existing parent, so the parent itself serves as
 * the root and no new top view is created. The only inflate overload needs a parent, attaches the
 * layout to it and binds the parent; bind checks the two required children and throws if either is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ViewAvatarBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final AppCompatImageView mediaIcon;
    @NonNull public final TextView textAvatar;

    private ViewAvatarBinding(@NonNull View rootView, @NonNull AppCompatImageView mediaIcon, @NonNull TextView textAvatar) {
        this.rootView = rootView;
        this.mediaIcon = mediaIcon;
        this.textAvatar = textAvatar;
    }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required here because the layout's views end up as its children and it
        // becomes the binding's root; a null parent is rejected at once with the message parent.
        if (parent == null) throw new NullPointerException("parent");
        // With a non-null parent this two-argument inflate attaches the new views to it, so its
        // return value is not needed and the views are searched for through parent.
        inflater.inflate(R.layout.view_avatar, parent);
        // The lookups search everything under parent, so views already present there with the same
        // ids can be found instead of the ones just added.
        return bind(parent);
    }

    @NonNull
    public static ViewAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.media_icon;
            AppCompatImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (mediaIcon == null) break missingId;
            id = R.id.text_avatar;
            TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
            if (textAvatar == null) break missingId;
            return new ViewAvatarBinding(rootView, mediaIcon, textAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
