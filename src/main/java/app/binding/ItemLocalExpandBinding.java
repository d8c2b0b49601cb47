/*
 * Gives typed access to the item_local_expand layout: a ConstraintLayout, an error text view, a
 * circular progress indicator and a retry text view under a LinearLayout root. An instance comes
 * from inflate, which delegates to bind, or from calling bind on a view that is already inflated.
 * bind checks all four ids and throws, naming the first one absent, so a binding returned by bind
 * has every field non-null.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.R;

public final class ItemLocalExpandBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout actionChangeLocation;
    @NonNull public final TextView errorMsg;
    /**
     * This field is a Material CircularProgressIndicator; the assignment in bind throws
     * ClassCastException if the view under progress_bar is another class.
     */
    @NonNull public final CircularProgressIndicator progressBar;
    @NonNull public final TextView retryButton;

    public ItemLocalExpandBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout actionChangeLocation, @NonNull TextView errorMsg, @NonNull CircularProgressIndicator progressBar, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.actionChangeLocation = actionChangeLocation;
        this.errorMsg = errorMsg;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false makes it
        // return that root; attaching happens on the next line only when asked.
        View root = inflater.inflate(R.layout.item_local_expand, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLocalExpandBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is action_change_location, error_msg, progress_bar, retry_button;
            // if error_msg is absent, the exception names it, and progress_bar and retry_button
            // are never searched.
            id = R.id.action_change_location;
            ConstraintLayout actionChangeLocation = ViewBindings.findChildViewById(rootView, id);
            if (actionChangeLocation == null) break missingId;
            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) break missingId;
            id = R.id.progress_bar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.retry_button;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) break missingId;
            // The cast requires a LinearLayout root; another root class throws ClassCastException.
            return new ItemLocalExpandBinding((LinearLayout) rootView, actionChangeLocation, errorMsg, progressBar, retryButton);
        }
        // id still holds the value set just before the failing lookup, so the message names
        // exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
