/*
 * Binds the item_election_discuss layout to nine required child views held in public final fields
 * beside the root LinearLayout. inflate inflates that layout unattached, attaches it only on
 * request, and delegates to bind. bind looks each view up by id in a fixed order and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find. Field types are written fully qualified, so the custom widget classes need no imports.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNewsSmallBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.TextView cityName;
    @NonNull public final com.telrenia.android.localnews.widget.ExpandableTextView content;
    @NonNull public final com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentActions;
    /**
     * dot and faction are typed as plain View, so only View methods are available on them without
     * a cast.
     */
    @NonNull public final android.view.View dot;
    @NonNull public final android.view.View faction;
    @NonNull public final android.widget.TextView factionText;
    @NonNull public final com.telrenia.android.localnews.widget.NewListItemTopView header;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView icLocation;
    @NonNull public final android.widget.TextView publishTime;

    public ItemNewsSmallBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cityName, @NonNull com.telrenia.android.localnews.widget.ExpandableTextView content, @NonNull com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentActions, @NonNull android.view.View dot, @NonNull android.view.View faction, @NonNull android.widget.TextView factionText, @NonNull com.telrenia.android.localnews.widget.NewListItemTopView header, @NonNull androidx.appcompat.widget.AppCompatImageView icLocation, @NonNull android.widget.TextView publishTime) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.content = content;
        this.contentActions = contentActions;
        this.dot = dot;
        this.faction = faction;
        this.factionText = factionText;
        this.header = header;
        this.icLocation = icLocation;
        this.publishTime = publishTime;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_discuss, parent, false);
        // attachToParent true with a null parent makes this addView throw a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run from city_name to publish_time and id is updated before each one; if dot
            // and header are both missing, the break happens at dot and the message names dot
            // only.
            id = R.id.city_name;
            android.widget.TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.content;
            // findChildViewById returns a generic type, so if the view with this id is of another
            // class the assignment throws ClassCastException instead of taking the missing-view
            // path.
            com.telrenia.android.localnews.widget.ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.content_actions;
            com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentActions = ViewBindings.findChildViewById(rootView, id);
            if (contentActions == null) break missingId;
            id = R.id.dot;
            android.view.View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.faction;
            android.view.View faction = ViewBindings.findChildViewById(rootView, id);
            if (faction == null) break missingId;
            id = R.id.faction_text;
            android.widget.TextView factionText = ViewBindings.findChildViewById(rootView, id);
            if (factionText == null) break missingId;
            id = R.id.header;
            com.telrenia.android.localnews.widget.NewListItemTopView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.ic_location;
            androidx.appcompat.widget.AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.publish_time;
            android.widget.TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            // The root cast assumes a LinearLayout; the argument order must match the
            // constructor's parameters, and cityName, factionText and publishTime are all
            // TextView, so swapping them would still compile.
            return new ItemNewsSmallBinding((android.widget.LinearLayout) rootView, cityName, content, contentActions, dot, faction, factionText, header, icLocation, publishTime);
        }
        // Converts the failing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
