/*
 * Gives typed access to the desc and schedule_name TextViews inside an inflated
 * item_election_schedule2 layout. Either inflate overload builds the view tree and passes its root
 * to bind, or callers pass an existing view to bind directly. bind looks each child up once and
 * stores it in a final field.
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
import com.telrenia.android.localnews.R;

public final class ItemElectionSchedule2Binding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView desc;
    @NonNull public final TextView scheduleName;

    public ItemElectionSchedule2Binding(@NonNull LinearLayout rootView, @NonNull TextView desc, @NonNull TextView scheduleName) {
        this.rootView = rootView;
        this.desc = desc;
        this.scheduleName = scheduleName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionSchedule2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionSchedule2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params that suit it. Attaching is always
        // declined here and done on the next line when requested, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_election_schedule2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionSchedule2Binding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and keeps id at the ID that failed.
        // If desc is found but schedule_name is not, the exception names schedule_name.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) break missingId;
            id = R.id.schedule_name;
            TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
            if (scheduleName == null) break missingId;
            return new ItemElectionSchedule2Binding((LinearLayout) rootView, desc, scheduleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
