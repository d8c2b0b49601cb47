/*
 * Binds the list_screen layout: a LinearLayout root with one AppCompatButton. The inflate methods
 * inflate the layout and pass the root to bind, which requires that button to be present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ListScreenBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton floatingButton;

    public ListScreenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton floatingButton) {
        this.rootView = rootView;
        this.floatingButton = floatingButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated root, not the parent; attaching happens only on
        // the next line.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        int id;
        // Only one child is required, so id always holds R.id.floating_button when the block is
        // left.
        missingId: {
            id = R.id.floating_button;
            AppCompatButton floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) break missingId;
            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new ListScreenBinding((LinearLayout) rootView, floatingButton);
        }
        // getResourceName converts the id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
