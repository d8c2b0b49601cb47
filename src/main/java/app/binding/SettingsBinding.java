/*
 * Binds the settings layout, resolving fifteen required children into fields beside the root
 * LinearLayout. These are a CardView, a ConstraintLayout, two TextViews, seven
 * VipNoticeSettingItemView rows, one TypeFaceFontView and three SwitchCompat toggles. inflate
 * builds the view tree and bind performs the lookups in a fixed order, giving up at the first
 * absent ID with an exception that names it. The holder is created only when every lookup
 * succeeds, and its final fields keep it tied to that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telrenia.android.localnews.widget.TypeFaceFontView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.VipNoticeSettingItemView;

public final class SettingsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardNotification;
    @NonNull public final ConstraintLayout clCategoryNotification;
    @NonNull public final TextView descNotification;
    @NonNull public final VipNoticeSettingItemView itemBreakingNews;
    @NonNull public final VipNoticeSettingItemView itemEdit;
    @NonNull public final VipNoticeSettingItemView itemHeadline;
    @NonNull public final VipNoticeSettingItemView itemHistoryToday;
    @NonNull public final VipNoticeSettingItemView itemSafety;
    @NonNull public final VipNoticeSettingItemView itemTopNews;
    @NonNull public final VipNoticeSettingItemView itemWeather;
    @NonNull public final TypeFaceFontView notificationNumber;
    /**
     * bind only finds the three switches; it neither reads nor changes their checked state.
     */
    @NonNull public final SwitchCompat switchDisturb;
    @NonNull public final SwitchCompat switchNotification;
    @NonNull public final SwitchCompat switchSound;
    @NonNull public final TextView tvNotification;

    /**
     * Seven consecutive parameters share the VipNoticeSettingItemView type, so passing them in a
     * different order compiles but attaches rows to the wrong fields; bind avoids this by matching
     * each row to its own ID.
     */
    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardNotification, @NonNull ConstraintLayout clCategoryNotification, @NonNull TextView descNotification, @NonNull VipNoticeSettingItemView itemBreakingNews, @NonNull VipNoticeSettingItemView itemEdit, @NonNull VipNoticeSettingItemView itemHeadline, @NonNull VipNoticeSettingItemView itemHistoryToday, @NonNull VipNoticeSettingItemView itemSafety, @NonNull VipNoticeSettingItemView itemTopNews, @NonNull VipNoticeSettingItemView itemWeather, @NonNull TypeFaceFontView notificationNumber, @NonNull SwitchCompat switchDisturb, @NonNull SwitchCompat switchNotification, @NonNull SwitchCompat switchSound, @NonNull TextView tvNotification) {
        this.rootView = rootView;
        this.cardNotification = cardNotification;
        this.clCategoryNotification = clCategoryNotification;
        this.descNotification = descNotification;
        this.itemBreakingNews = itemBreakingNews;
        this.itemEdit = itemEdit;
        this.itemHeadline = itemHeadline;
        this.itemHistoryToday = itemHistoryToday;
        this.itemSafety = itemSafety;
        this.itemTopNews = itemTopNews;
        this.itemWeather = itemWeather;
        this.notificationNumber = notificationNumber;
        this.switchDisturb = switchDisturb;
        this.switchNotification = switchNotification;
        this.switchSound = switchSound;
        this.tvNotification = tvNotification;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root that bind expects, while a
        // non-null parent still provides layout params. The next line adds the root only on
        // request, and only a non-null parent can take it.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup so that, when a break leaves the block, it names
        // exactly the lookup that failed.
        missingId: {
            id = R.id.card_notification;
            CardView cardNotification = ViewBindings.findChildViewById(rootView, id);
            if (cardNotification == null) break missingId;
            id = R.id.cl_category_notification;
            ConstraintLayout clCategoryNotification = ViewBindings.findChildViewById(rootView, id);
            if (clCategoryNotification == null) break missingId;
            id = R.id.desc_notification;
            TextView descNotification = ViewBindings.findChildViewById(rootView, id);
            if (descNotification == null) break missingId;
            id = R.id.item_breaking_news;
            VipNoticeSettingItemView itemBreakingNews = ViewBindings.findChildViewById(rootView, id);
            if (itemBreakingNews == null) break missingId;
            id = R.id.item_edit;
            VipNoticeSettingItemView itemEdit = ViewBindings.findChildViewById(rootView, id);
            if (itemEdit == null) break missingId;
            id = R.id.item_headline;
            VipNoticeSettingItemView itemHeadline = ViewBindings.findChildViewById(rootView, id);
            if (itemHeadline == null) break missingId;
            id = R.id.item_history_today;
            VipNoticeSettingItemView itemHistoryToday = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryToday == null) break missingId;
            id = R.id.item_safety;
            VipNoticeSettingItemView itemSafety = ViewBindings.findChildViewById(rootView, id);
            if (itemSafety == null) break missingId;
            id = R.id.item_top_news;
            VipNoticeSettingItemView itemTopNews = ViewBindings.findChildViewById(rootView, id);
            if (itemTopNews == null) break missingId;
            id = R.id.item_weather;
            VipNoticeSettingItemView itemWeather = ViewBindings.findChildViewById(rootView, id);
            if (itemWeather == null) break missingId;
            // notification_number must hold a TypeFaceFontView; any other class there makes the
            // assignment throw ClassCastException before the null check is reached.
            id = R.id.notification_number;
            TypeFaceFontView notificationNumber = ViewBindings.findChildViewById(rootView, id);
            if (notificationNumber == null) break missingId;
            id = R.id.switch_disturb;
            SwitchCompat switchDisturb = ViewBindings.findChildViewById(rootView, id);
            if (switchDisturb == null) break missingId;
            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) break missingId;
            id = R.id.switch_sound;
            SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
            if (switchSound == null) break missingId;
            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) break missingId;
            // The cast requires rootView to be a LinearLayout, which holds when the view comes
            // from inflate.
            return new SettingsBinding((LinearLayout) rootView, cardNotification, clCategoryNotification, descNotification, itemBreakingNews, itemEdit, itemHeadline, itemHistoryToday, itemSafety, itemTopNews, itemWeather, notificationNumber, switchDisturb, switchNotification, switchSound, tvNotification);
        }
        // With switch_sound missing and everything before it present, thirteen lookups succeed and
        // id is left at switch_sound, so its name goes into the message; tv_notification is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
