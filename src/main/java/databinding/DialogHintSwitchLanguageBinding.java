/*
 * Binds the dialog_hint_switch_language layout to a close container and a hint text view. inflate
 * builds the tree and passes the root to bind. bind resolves both ids in order, wraps them with
 * the root cast to ConstraintLayout, and throws with the resource name of the first id it cannot
 * find.
 */
package databinding;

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

public final class DialogHintSwitchLanguageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout actionClose;
    @NonNull public final TextView hintContent;

    public DialogHintSwitchLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionClose, @NonNull TextView hintContent) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.hintContent = hintContent;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached and its layout_ attributes unapplied.
     */
    @NonNull
    public static DialogHintSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater regardless of attachToParent, then calls addView itself. The
     * return value is therefore always the layout root. attachToParent true needs a non-null
     * parent, or addView throws NullPointerException.
     */
    @NonNull
    public static DialogHintSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hint_switch_language, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogHintSwitchLanguageBinding bind(@NonNull View rootView) {
        // id records which lookup was last tried; a failed check breaks out of the block with that
        // value intact.
        int id;
        missingId: {
            id = R.id.action_close;
            LinearLayout actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.hint_content;
            TextView hintContent = ViewBindings.findChildViewById(rootView, id);
            if (hintContent == null) break missingId;
            // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
            return new DialogHintSwitchLanguageBinding((ConstraintLayout) rootView, actionClose, hintContent);
        }
        // Example: action_close missing means hint_content is never looked up, and the message
        // names action_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
