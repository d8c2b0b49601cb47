/*
 * Binds the dialog_news_custom_report layout, finding a cancel view, a submit view and one
 * AppCompatEditText under a LinearLayout root. bind looks up just those three IDs, and the
 * constructor then fills seven fields from them, so several fields share one view. inflate builds
 * the tree and passes it to bind, which throws if any of the three is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNewsCustomReportBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionCancel;
    @NonNull public final View actionSubmit;
    @NonNull public final AppCompatEditText content;
    /** The dialog's code names the reason's input also contentEdit and reportInput, and its Submit also submitButton. */
    @NonNull public final AppCompatEditText contentEdit;
    @NonNull public final AppCompatEditText reportInput;
    @NonNull public final View submitButton;

    /**
     * Takes only four views. contentEdit and reportInput get the same object as content, and
     * submitButton the same as actionSubmit, so whatever is set through one name acts on the one
     * shared view.
     */
    public DialogNewsCustomReportBinding(@NonNull LinearLayout rootView, @NonNull View actionCancel, @NonNull View actionSubmit, @NonNull AppCompatEditText content) {
        this.rootView = rootView;
        this.actionCancel = actionCancel;
        this.actionSubmit = actionSubmit;
        this.content = content;
        this.contentEdit = content;
        this.reportInput = content;
        this.submitButton = actionSubmit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewsCustomReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewsCustomReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_news_custom_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNewsCustomReportBinding bind(@NonNull View rootView) {
        int id;
        // Three lookups cover all seven fields, since the shared fields need no search of their
        // own.
        missingId: {
            id = R.id.action_cancel;
            View actionCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionCancel == null) break missingId;
            id = R.id.action_submit;
            View actionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (actionSubmit == null) break missingId;
            id = R.id.content;
            AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
            return new DialogNewsCustomReportBinding((LinearLayout) rootView, actionCancel, actionSubmit, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout with both action views but no content view fails on the third
        // lookup, and the message names content.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
