/*
 * Binds the dialog_hint_activity layout, exposing its LinearLayout root, a CardView and one title
 * text view. bind finds the two children by ID and builds the object, throwing if either is
 * absent. inflate creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogHintActivityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardView;
    /**
     * Declared with the fully qualified AppCompatTextView type because that class is not imported
     * here.
     */
    @NonNull public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public DialogHintActivityBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hint_activity, parent, false);
        // Attaching by hand keeps root pointing at the inflated layout, which bind needs.
        // attachToParent true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogHintActivityBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, a missing card_view is reported before tv_title is even searched.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            id = R.id.tv_title;
            androidx.appcompat.widget.AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new DialogHintActivityBinding((LinearLayout) rootView, cardView, tvTitle);
        }
        // Both failure paths share this code, and id names whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
