/*
 * Binds the item_election_schedule_today layout: it finds the month, day, name, description,
 * status, alarm button and an inner container LinearLayout under the root and keeps them in final
 * fields. Both inflate overloads end in bind. bind throws before construction if any child is
 * absent, so every field of a returned binding refers to a real view.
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
import com.telrenia.android.localnews.R;

public final class ItemElectionScheduleTodayBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView month;
    @NonNull public final TextView day;
    @NonNull public final TextView scheduleName;
    @NonNull public final TextView desc;
    @NonNull public final TextView status;
    @NonNull public final MaterialButton btnAlarm;
    @NonNull public final LinearLayout container;

    public ItemElectionScheduleTodayBinding(@NonNull LinearLayout rootView, @NonNull TextView month, @NonNull TextView day, @NonNull TextView scheduleName, @NonNull TextView desc, @NonNull TextView status, @NonNull MaterialButton btnAlarm, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.month = month;
        this.day = day;
        this.scheduleName = scheduleName;
        this.desc = desc;
        this.status = status;
        this.btnAlarm = btnAlarm;
        this.container = container;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionScheduleTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionScheduleTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent size the root's layout params. The
        // explicit addView that follows runs only for attachToParent and would fail on a null
        // parent.
        View root = inflater.inflate(R.layout.item_election_schedule_today, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionScheduleTodayBinding bind(@NonNull View rootView) {
        int id;
        // Each step overwrites id before its lookup, so on a break the shared variable names
        // exactly the child that was not found. For example, if month and day exist but
        // schedule_name is missing, the later desc, status, btn_alarm and container lookups never
        // run.
        missingId: {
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
            MaterialButton btnAlarm = ViewBindings.findChildViewById(rootView, id);
            if (btnAlarm == null) break missingId;
            // container is looked up last. If a layout lacks both status and container, the
            // exception names status, because that check fails first.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            return new ItemElectionScheduleTodayBinding((LinearLayout) rootView, month, day, scheduleName, desc, status, btnAlarm, container);
        }
        // getResourceName turns the numeric ID into its package:type/entry form so the exception
        // text is readable. When only container is absent, the message ends in id/container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
