/*
 * Holds typed references to the views of the media_header layout so callers reach them without
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or hand an already inflated root straight to bind, as
 * MediaHomeBinding does for its nested header. bind looks up each required child by id in a fixed
 * order and builds the holder only when every one is found. Otherwise it throws, naming the first
 * id that was missing.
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
import com.telrenia.android.localnews.widget.AvatarView;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree it was bound to; a fresh tree needs a new inflate or bind call.
 */
public final class MediaHeaderBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the layout root to that type; getRoot returns this
     * same view.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView aboutLabel;
    @NonNull public final TextView aboutText;
    @NonNull public final AvatarView avatar;
    @NonNull public final TextView contactLabel;
    @NonNull public final TextView contactText;
    @NonNull public final View divider;
    @NonNull public final TextView homeUrlText;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final LinearLayout llyBody;
    @NonNull public final LinearLayout llyFollow;
    @NonNull public final TextView nameText;
    @NonNull public final TextView offlineText;
    @NonNull public final TextView tvFollow;

    /**
     * Stores the views exactly as given; bind is the shown caller and supplies them only after a
     * null check on each, so other callers must pass real views themselves.
     */
    public MediaHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutLabel, @NonNull TextView aboutText, @NonNull AvatarView avatar, @NonNull TextView contactLabel, @NonNull TextView contactText, @NonNull View divider, @NonNull TextView homeUrlText, @NonNull AppCompatImageView ivFollow, @NonNull LinearLayout llyBody, @NonNull LinearLayout llyFollow, @NonNull TextView nameText, @NonNull TextView offlineText, @NonNull TextView tvFollow) {
        this.rootView = rootView;
        this.aboutLabel = aboutLabel;
        this.aboutText = aboutText;
        this.avatar = avatar;
        this.contactLabel = contactLabel;
        this.contactText = contactText;
        this.divider = divider;
        this.homeUrlText = homeUrlText;
        this.ivFollow = ivFollow;
        this.llyBody = llyBody;
        this.llyFollow = llyFollow;
        this.nameText = nameText;
        this.offlineText = offlineText;
        this.tvFollow = tvFollow;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not resolved against any
        // container; use the three-argument form when the eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when attaching, so the parent only supplies fitting
        // layout parameters and the returned view is the layout root rather than the parent; the
        // attach is done by hand on the next line.
        View root = inflater.inflate(R.layout.media_header, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MediaHeaderBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the code below can name the exact view
        // that was not found.
        int id;
        // Labelled block used as an early exit: any null lookup breaks out to the throw after the
        // block, and only a full set of views reaches the return.
        missingId: {
            id = R.id.about_label;
            // findChildViewById searches inside rootView's children by id and returns null when
            // nothing matches. The generic result is cast to the declared type, so a view of
            // another class under this id fails with ClassCastException rather than the
            // missing-view error.
            TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
            if (aboutLabel == null) break missingId;
            id = R.id.about_text;
            TextView aboutText = ViewBindings.findChildViewById(rootView, id);
            if (aboutText == null) break missingId;
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.contact_label;
            TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactLabel == null) break missingId;
            id = R.id.contact_text;
            TextView contactText = ViewBindings.findChildViewById(rootView, id);
            if (contactText == null) break missingId;
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            id = R.id.home_url_text;
            TextView homeUrlText = ViewBindings.findChildViewById(rootView, id);
            if (homeUrlText == null) break missingId;
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.lly_body;
            LinearLayout llyBody = ViewBindings.findChildViewById(rootView, id);
            if (llyBody == null) break missingId;
            id = R.id.lly_follow;
            LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
            if (llyFollow == null) break missingId;
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.offline_text;
            TextView offlineText = ViewBindings.findChildViewById(rootView, id);
            if (offlineText == null) break missingId;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missingId;
            // Casts the root to LinearLayout; a root of another type throws ClassCastException
            // here even when every child was found.
            return new MediaHeaderBinding((LinearLayout) rootView, aboutLabel, aboutText, avatar, contactLabel, contactText, divider, homeUrlText, ivFollow, llyBody, llyFollow, nameText, offlineText, tvFollow);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException from bind, never as a null field in a
        // returned holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
