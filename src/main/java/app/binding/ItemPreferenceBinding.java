/*
 * Binds the item_preference layout's background view, category label and operate icon to typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child in a fixed order and throws on the first one missing.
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

public final class ItemPreferenceBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View bgView;
    @NonNull public final TextView categoryName;
    @NonNull public final AppCompatImageView iconOperate;

    public ItemPreferenceBinding(@NonNull LinearLayout rootView, @NonNull View bgView, @NonNull TextView categoryName, @NonNull AppCompatImageView iconOperate) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.categoryName = categoryName;
        this.iconOperate = iconOperate;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater take layout parameters from
        // it without adding the view; the next line adds the view only when the flag asks for it.
        View root = inflater.inflate(R.layout.item_preference, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPreferenceBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block while id still holds the ID just searched. If
        // category_name is absent, icon_operate is never looked up and the message names
        // category_name.
        missingId: {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) break missingId;
            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) break missingId;
            id = R.id.icon_operate;
            AppCompatImageView iconOperate = ViewBindings.findChildViewById(rootView, id);
            if (iconOperate == null) break missingId;
            // The cast requires the layout root to be a LinearLayout.
            return new ItemPreferenceBinding((LinearLayout) rootView, bgView, categoryName, iconOperate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
