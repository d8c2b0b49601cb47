/*
 * Binds the error_state layout, a LinearLayout root with an error TextView and an AppCompatButton.
 * The shorter inflate overloads narrow to the three-argument form, which always calls bind. bind
 * finds both children by ID or throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ErrorStateBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView errorText;
    @NonNull public final AppCompatButton actionButton;

    public ErrorStateBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.actionButton = actionButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false means this overload never attaches the root. parent, which may be null,
        // only shapes the root's layout params.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_state, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ErrorStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) break missingId;
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            return new ErrorStateBinding((LinearLayout) rootView, errorText, actionButton);
        }
        // Both lookups share id, so after the break it is R.id.error_text if the text is missing,
        // or R.id.action_button if only the button is. getResourceName turns that into the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
