/*
 * Binds the eight SwitchCompat children of R.layout.activity_permission_manager to final fields
 * under a LinearLayout root. Both inflate overloads build the view tree and pass its root to bind,
 * and callers can also call bind with a root they already have. bind looks each switch up by id in
 * a fixed order and either returns an instance with every field set or throws before one is
 * created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityPermissionManagerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Each switch is assigned once in the constructor and never reassigned, so it stays tied to
     * the tree it was bound from.
     */
    @NonNull public final SwitchCompat permissionAlarm;
    @NonNull public final SwitchCompat permissionAlbums;
    @NonNull public final SwitchCompat permissionAutoStart;
    @NonNull public final SwitchCompat permissionCalendar;
    @NonNull public final SwitchCompat permissionFullScreen;
    @NonNull public final SwitchCompat permissionFullScreenNotice;
    @NonNull public final SwitchCompat permissionLocation;
    @NonNull public final SwitchCompat permissionNotification;

    public ActivityPermissionManagerBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat permissionAlarm, @NonNull SwitchCompat permissionAlbums, @NonNull SwitchCompat permissionAutoStart, @NonNull SwitchCompat permissionCalendar, @NonNull SwitchCompat permissionFullScreen, @NonNull SwitchCompat permissionFullScreenNotice, @NonNull SwitchCompat permissionLocation, @NonNull SwitchCompat permissionNotification) {
        this.rootView = rootView;
        this.permissionAlarm = permissionAlarm;
        this.permissionAlbums = permissionAlbums;
        this.permissionAutoStart = permissionAutoStart;
        this.permissionCalendar = permissionCalendar;
        this.permissionFullScreen = permissionFullScreen;
        this.permissionFullScreenNotice = permissionFullScreenNotice;
        this.permissionLocation = permissionLocation;
        this.permissionNotification = permissionNotification;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and the
        // returned view is the layout's own root, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
        // Attaching happens by hand afterwards, so a true flag with a null parent throws
        // NullPointerException at this call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found.
            id = R.id.permission_alarm;
            SwitchCompat permissionAlarm = ViewBindings.findChildViewById(rootView, id);
            if (permissionAlarm == null) break missingId;
            id = R.id.permission_albums;
            SwitchCompat permissionAlbums = ViewBindings.findChildViewById(rootView, id);
            if (permissionAlbums == null) break missingId;
            id = R.id.permission_auto_start;
            SwitchCompat permissionAutoStart = ViewBindings.findChildViewById(rootView, id);
            if (permissionAutoStart == null) break missingId;
            id = R.id.permission_calendar;
            SwitchCompat permissionCalendar = ViewBindings.findChildViewById(rootView, id);
            // Example: if permission_calendar is absent, the block exits here with id equal to
            // R.id.permission_calendar, the four later switches are never looked up, and the
            // exception names that id.
            if (permissionCalendar == null) break missingId;
            id = R.id.permission_full_screen;
            SwitchCompat permissionFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (permissionFullScreen == null) break missingId;
            id = R.id.permission_full_screen_notice;
            SwitchCompat permissionFullScreenNotice = ViewBindings.findChildViewById(rootView, id);
            if (permissionFullScreenNotice == null) break missingId;
            id = R.id.permission_location;
            SwitchCompat permissionLocation = ViewBindings.findChildViewById(rootView, id);
            if (permissionLocation == null) break missingId;
            id = R.id.permission_notification;
            SwitchCompat permissionNotification = ViewBindings.findChildViewById(rootView, id);
            if (permissionNotification == null) break missingId;
            // This is the only way out of the block without a break, and the cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ActivityPermissionManagerBinding((LinearLayout) rootView, permissionAlarm, permissionAlbums, permissionAutoStart, permissionCalendar, permissionFullScreen, permissionFullScreenNotice, permissionLocation, permissionNotification);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
