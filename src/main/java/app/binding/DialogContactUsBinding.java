/*
 * Binds the views of the dialog_contact_us layout to typed final fields so callers reach them
 * without looking them up. Callers get an instance from inflate, which builds the view tree and
 * passes its root to bind, or from bind on a root inflated elsewhere. bind resolves all six child
 * IDs and either returns a filled object or throws, so an object built by bind never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogContactUsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout actionClose;
    @NonNull public final TextView actionSend;
    @NonNull public final View bottomLine;
    @NonNull public final TextView developer;
    @NonNull public final TextView email;
    @NonNull public final View topLine;

    public DialogContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionClose, @NonNull TextView actionSend, @NonNull View bottomLine, @NonNull TextView developer, @NonNull TextView email, @NonNull View topLine) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionSend = actionSend;
        this.bottomLine = bottomLine;
        this.developer = developer;
        this.email = email;
        this.topLine = topLine;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogContactUsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_close;
            LinearLayout actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_send;
            TextView actionSend = ViewBindings.findChildViewById(rootView, id);
            if (actionSend == null) break missingId;
            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) break missingId;
            id = R.id.developer;
            TextView developer = ViewBindings.findChildViewById(rootView, id);
            if (developer == null) break missingId;
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) break missingId;
            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) break missingId;
            return new DialogContactUsBinding((ConstraintLayout) rootView, actionClose, actionSend, bottomLine, developer, email, topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
