/*
 * Binds the item_news_notice layout to two SwitchCompat and two TextView children held in public
 * final fields beside the root LinearLayout. inflate inflates unattached, attaches on request and
 * calls bind, which looks the four ids up in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final SwitchCompat noticeSwitch;
    @NonNull public final SwitchCompat switchNotification;
    @NonNull public final TextView tip;
    @NonNull public final TextView title;

    public ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat noticeSwitch, @NonNull SwitchCompat switchNotification, @NonNull TextView tip, @NonNull TextView title) {
        this.rootView = rootView;
        this.noticeSwitch = noticeSwitch;
        this.switchNotification = switchNotification;
        this.tip = tip;
        this.title = title;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false; the parent only supplies
        // layout params.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_notice, parent, false);
        // A null parent with attachToParent true makes this addView throw.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup; with notice_switch present and switch_notification
            // absent, the break leaves id at switch_notification and the message names it.
            id = R.id.notice_switch;
            SwitchCompat noticeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (noticeSwitch == null) break missingId;
            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) break missingId;
            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // noticeSwitch and switchNotification are both SwitchCompat, and tip and title both
            // TextView, so swapped arguments here would compile; the order must match the
            // constructor parameters.
            return new ItemNoticeBinding((LinearLayout) rootView, noticeSwitch, switchNotification, tip, title);
        }
        // Turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
