/*
 * Binds the item_settings_menu layout's seven children to typed fields: a badge view, the menu
 * icon and title, a right-side view and its text, a SwitchCompat and an underline view. The
 * inflate overloads hand the inflated root to bind. bind requires every one of those seven IDs and
 * throws on the first one not found, so a layout that drops any of them cannot be bound at all.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemSettingsMenuBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * badge, right and underLine are typed as plain View, so bind accepts any view type under
     * those IDs.
     */
    @NonNull public final View badge;
    @NonNull public final AppCompatImageView menuIcon;
    @NonNull public final TextView menuTitle;
    @NonNull public final View right;
    @NonNull public final TextView rightText;
    @NonNull public final SwitchCompat switchCompat;
    @NonNull public final View underLine;

    public ItemSettingsMenuBinding(@NonNull LinearLayout rootView, @NonNull View badge, @NonNull AppCompatImageView menuIcon, @NonNull TextView menuTitle, @NonNull View right, @NonNull TextView rightText, @NonNull SwitchCompat switchCompat, @NonNull View underLine) {
        this.rootView = rootView;
        this.badge = badge;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.right = right;
        this.rightText = rightText;
        this.switchCompat = switchCompat;
        this.underLine = underLine;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_menu, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSettingsMenuBinding bind(@NonNull View rootView) {
        int id;
        // The checks run badge, menu_icon, menu_title, right, right_text, switch_compat,
        // under_line. If only under_line is missing, six lookups succeed before the break and the
        // message names under_line.
        missingId: {
            id = R.id.badge;
            View badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) break missingId;
            id = R.id.menu_icon;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) break missingId;
            id = R.id.menu_title;
            TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuTitle == null) break missingId;
            id = R.id.right;
            View right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) break missingId;
            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) break missingId;
            id = R.id.switch_compat;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) break missingId;
            id = R.id.under_line;
            View underLine = ViewBindings.findChildViewById(rootView, id);
            if (underLine == null) break missingId;
            // This is reached only when all seven lookups found views. The root is cast to
            // LinearLayout for the rootView field.
            return new ItemSettingsMenuBinding((LinearLayout) rootView, badge, menuIcon, menuTitle, right, rightText, switchCompat, underLine);
        }
        // id keeps the last value assigned inside the block, which is the ID of the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
