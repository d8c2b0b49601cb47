/*
 * Gives typed access to the action_item layout: a LinearLayout root holding one text view. The
 * inflate overloads build the view tree and pass its root to bind, which looks up each required
 * child by id and either wraps them all or throws naming the first one absent.
 */
package app.binding;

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

public final class ActionItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvView;

    public ActionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvView) {
        this.rootView = rootView;
        this.tvView = tvView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false yields a detached row; the caller adds it to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and the view is added by hand afterwards, so attachToParent
        // true needs a non-null parent, while the parent still supplies layout params when given.
        View root = inflater.inflate(R.layout.action_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block reports exactly the
        // view that was absent.
        missingId: {
            id = R.id.tv_view;
            TextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) break missingId;
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ActionItemBinding((LinearLayout) rootView, tvView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With no tv_view child the message ends in its full resource name, in the form
        // "<package>:id/tv_view".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
