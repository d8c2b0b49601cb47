/*
 * Holds the seventeen MenuItemView rows of the activity_app_setting layout under a LinearLayout
 * root. inflate builds the layout and hands its root to bind. bind looks up each row by its id in
 * a fixed order, keeping the id being sought in one variable. It either constructs the binding
 * from all of them or throws a NullPointerException naming the first row it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.MenuItemView;

public final class ActivityAppSettingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * itemLanguage and menuLanguage are bound to different ids, item_language and menu_language,
     * so the layout needs both rows.
     */
    @NonNull public final MenuItemView itemLanguage;
    @NonNull public final MenuItemView menuAbout;
    @NonNull public final MenuItemView menuBlack;
    @NonNull public final MenuItemView menuBrowser;
    @NonNull public final MenuItemView menuClearCache;
    @NonNull public final MenuItemView menuContact;
    @NonNull public final MenuItemView menuDayNight;
    @NonNull public final MenuItemView menuFind;
    @NonNull public final MenuItemView menuLanguage;
    @NonNull public final MenuItemView menuLocation;
    @NonNull public final MenuItemView menuLogout;
    @NonNull public final MenuItemView menuNotificationSettings;
    @NonNull public final MenuItemView menuPreference;
    @NonNull public final MenuItemView menuPrivacySetting;
    @NonNull public final MenuItemView menuTopics;
    @NonNull public final MenuItemView menuUpdate;
    @NonNull public final MenuItemView menuWidget;

    /**
     * Arguments arrive in the order in which bind finds the rows. The constructor only stores them
     * and checks none, so a caller building it by hand must pass real views.
     */
    public ActivityAppSettingBinding(@NonNull LinearLayout rootView, @NonNull MenuItemView itemLanguage, @NonNull MenuItemView menuAbout, @NonNull MenuItemView menuBlack, @NonNull MenuItemView menuBrowser, @NonNull MenuItemView menuClearCache, @NonNull MenuItemView menuContact, @NonNull MenuItemView menuDayNight, @NonNull MenuItemView menuFind, @NonNull MenuItemView menuLanguage, @NonNull MenuItemView menuLocation, @NonNull MenuItemView menuLogout, @NonNull MenuItemView menuNotificationSettings, @NonNull MenuItemView menuPreference, @NonNull MenuItemView menuPrivacySetting, @NonNull MenuItemView menuTopics, @NonNull MenuItemView menuUpdate, @NonNull MenuItemView menuWidget) {
        this.rootView = rootView;
        this.itemLanguage = itemLanguage;
        this.menuAbout = menuAbout;
        this.menuBlack = menuBlack;
        this.menuBrowser = menuBrowser;
        this.menuClearCache = menuClearCache;
        this.menuContact = menuContact;
        this.menuDayNight = menuDayNight;
        this.menuFind = menuFind;
        this.menuLanguage = menuLanguage;
        this.menuLocation = menuLocation;
        this.menuLogout = menuLogout;
        this.menuNotificationSettings = menuNotificationSettings;
        this.menuPreference = menuPreference;
        this.menuPrivacySetting = menuPrivacySetting;
        this.menuTopics = menuTopics;
        this.menuUpdate = menuUpdate;
        this.menuWidget = menuWidget;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the returned view is the layout's own root
        // rather than the parent. The optional attach happens in the next step; it dereferences
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAppSettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the row that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labelled block and the later lookups never run.
        // Only the first missing row is reported: for example, menu_find rather than menu_widget
        // when both are absent.
        missingId: {
            id = R.id.item_language;
            // A lookup returns null when no view under the root has the id, and that null is what
            // triggers the break.
            MenuItemView itemLanguage = ViewBindings.findChildViewById(rootView, id);
            if (itemLanguage == null) break missingId;
            id = R.id.menu_about;
            MenuItemView menuAbout = ViewBindings.findChildViewById(rootView, id);
            if (menuAbout == null) break missingId;
            id = R.id.menu_black;
            MenuItemView menuBlack = ViewBindings.findChildViewById(rootView, id);
            if (menuBlack == null) break missingId;
            id = R.id.menu_browser;
            MenuItemView menuBrowser = ViewBindings.findChildViewById(rootView, id);
            if (menuBrowser == null) break missingId;
            id = R.id.menu_clear_cache;
            MenuItemView menuClearCache = ViewBindings.findChildViewById(rootView, id);
            if (menuClearCache == null) break missingId;
            id = R.id.menu_contact;
            MenuItemView menuContact = ViewBindings.findChildViewById(rootView, id);
            if (menuContact == null) break missingId;
            id = R.id.menu_day_night;
            MenuItemView menuDayNight = ViewBindings.findChildViewById(rootView, id);
            if (menuDayNight == null) break missingId;
            id = R.id.menu_find;
            MenuItemView menuFind = ViewBindings.findChildViewById(rootView, id);
            if (menuFind == null) break missingId;
            id = R.id.menu_language;
            MenuItemView menuLanguage = ViewBindings.findChildViewById(rootView, id);
            if (menuLanguage == null) break missingId;
            id = R.id.menu_location;
            MenuItemView menuLocation = ViewBindings.findChildViewById(rootView, id);
            if (menuLocation == null) break missingId;
            id = R.id.menu_logout;
            MenuItemView menuLogout = ViewBindings.findChildViewById(rootView, id);
            if (menuLogout == null) break missingId;
            id = R.id.menu_notification_settings;
            MenuItemView menuNotificationSettings = ViewBindings.findChildViewById(rootView, id);
            if (menuNotificationSettings == null) break missingId;
            id = R.id.menu_preference;
            MenuItemView menuPreference = ViewBindings.findChildViewById(rootView, id);
            if (menuPreference == null) break missingId;
            id = R.id.menu_privacy_setting;
            MenuItemView menuPrivacySetting = ViewBindings.findChildViewById(rootView, id);
            if (menuPrivacySetting == null) break missingId;
            id = R.id.menu_topics;
            MenuItemView menuTopics = ViewBindings.findChildViewById(rootView, id);
            if (menuTopics == null) break missingId;
            id = R.id.menu_update;
            MenuItemView menuUpdate = ViewBindings.findChildViewById(rootView, id);
            if (menuUpdate == null) break missingId;
            id = R.id.menu_widget;
            MenuItemView menuWidget = ViewBindings.findChildViewById(rootView, id);
            if (menuWidget == null) break missingId;
            // Reached only when all seventeen lookups found a view; the root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityAppSettingBinding((LinearLayout) rootView, itemLanguage, menuAbout, menuBlack, menuBrowser, menuClearCache, menuContact, menuDayNight, menuFind, menuLanguage, menuLocation, menuLogout, menuNotificationSettings, menuPreference, menuPrivacySetting, menuTopics, menuUpdate, menuWidget);
        }
        // The resource name carries package, type and entry, so the message points to the row the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
