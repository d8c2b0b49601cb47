/*
 * Inflates the item_election_schedule layout, or binds an existing one, and exposes its card, date
 * texts, name, description, status and alarm button as final fields. inflate always goes through
 * bind, and bind either resolves all seven children or throws before any object exists. A binding
 * is therefore never partly filled. getRoot returns the same LinearLayout that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ItemElectionScheduleBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialCardView card;
    @NonNull public final TextView month;
    @NonNull public final TextView day;
    @NonNull public final TextView scheduleName;
    @NonNull public final TextView desc;
    @NonNull public final TextView status;
    @NonNull public final MaterialButton btnAlarm;

    public ItemElectionScheduleBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull TextView month, @NonNull TextView day, @NonNull TextView scheduleName, @NonNull TextView desc, @NonNull TextView status, @NonNull MaterialButton btnAlarm) {
        this.rootView = rootView;
        this.card = card;
        this.month = month;
        this.day = day;
        this.scheduleName = scheduleName;
        this.desc = desc;
        this.status = status;
        this.btnAlarm = btnAlarm;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built with parent's layout params but never attached by the inflater. The
        // addView call below attaches it only when the caller asks, and it needs a non-null parent
        // then.
        View root = inflater.inflate(R.layout.item_election_schedule, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionScheduleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order card, month, day, schedule_name, desc, status, btn_alarm and
        // stop at the first one that is absent. Only that ID is reported, even if later ones are
        // missing too.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missingId;
            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) break missingId;
            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) break missingId;
            id = R.id.schedule_name;
            TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
            if (scheduleName == null) break missingId;
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) break missingId;
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) break missingId;
            id = R.id.btn_alarm;
            // findChildViewById is generic, so its result is cast to the variable's declared type.
            // A view with this ID that is not a MaterialButton fails here with ClassCastException
            // rather than yielding null.
            MaterialButton btnAlarm = ViewBindings.findChildViewById(rootView, id);
            if (btnAlarm == null) break missingId;
            // This cast requires the root to be a LinearLayout, which matches the rootView field
            // and the return type of getRoot.
            return new ItemElectionScheduleBinding((LinearLayout) rootView, card, month, day, scheduleName, desc, status, btnAlarm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
