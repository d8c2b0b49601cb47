/*
 * Typed access to the activity_production layout. inflate builds the tree and bind finds the one
 * required child, action_close, under the LinearLayout root. A layout without that id makes bind
 * throw a NullPointerException carrying the resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityProductionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as a plain View, so whatever view class the layout uses for action_close binds without
     * a cast.
     */
    @NonNull public final View actionClose;

    public ActivityProductionBinding(@NonNull LinearLayout rootView, @NonNull View actionClose) {
        this.rootView = rootView;
        this.actionClose = actionClose;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout params here; the root joins the parent only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_production, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityProductionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets the single lookup jump to the shared error path below instead of
        // returning a binding with a null field.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            return new ActivityProductionBinding((LinearLayout) rootView, actionClose);
        }
        // Reached only by the break, with id still set to action_close's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
