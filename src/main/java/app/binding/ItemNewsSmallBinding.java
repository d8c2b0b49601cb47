package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNewsSmallBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView cityName;
    @NonNull public final AppCompatTextView content;
    @NonNull public final ConstraintLayout contentActions;
    @NonNull public final View dot;
    @NonNull public final View faction;
    @NonNull public final TextView factionText;
    @NonNull public final View header;
    @NonNull public final AppCompatImageView icLocation;
    @NonNull public final TextView publishTime;

    public ItemNewsSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull AppCompatTextView content, @NonNull ConstraintLayout contentActions, @NonNull View dot, @NonNull View faction, @NonNull TextView factionText, @NonNull View header, @NonNull AppCompatImageView icLocation, @NonNull TextView publishTime) {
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_discuss, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.content_actions;
            ConstraintLayout contentActions = ViewBindings.findChildViewById(rootView, id);
            if (contentActions == null) break missingId;
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.faction;
            View faction = ViewBindings.findChildViewById(rootView, id);
            if (faction == null) break missingId;
            id = R.id.faction_text;
            TextView factionText = ViewBindings.findChildViewById(rootView, id);
            if (factionText == null) break missingId;
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            return new ItemNewsSmallBinding((LinearLayout) rootView, cityName, content, contentActions, dot, faction, factionText, header, icLocation, publishTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
