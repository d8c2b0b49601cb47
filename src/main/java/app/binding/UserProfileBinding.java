/*
 * Holds the eight views of a user profile layout as final fields and exposes the root
 * ConstraintLayout through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView verifyIcon;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView frameImage;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    /**
     * Arguments are stored in the order given. badgeIcon and verifyIcon share a type, as do
     * avatarImage and frameImage, and nameText and descText, so swapping the two in any pair
     * compiles but binds the wrong view. The constructor does no null checks; the NonNull marks
     * only state the contract.
     */
    public UserProfileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull AppCompatImageView verifyIcon,
            @NonNull ShapeableImageView avatarImage,
            @NonNull ShapeableImageView frameImage,
            @NonNull AvatarView avatarView,
            @NonNull TextView nameText,
            @NonNull TextView descText) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.verifyIcon = verifyIcon;
        this.avatarImage = avatarImage;
        this.frameImage = frameImage;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same instance passed in as the root.
        return rootView;
    }

}
