/*
 * Binds the item_foryou_lable layout by locating the RecyclerView with ID tags under its root
 * LinearLayout. inflate creates the view tree and hands it to bind. bind either returns a complete
 * binding or throws for the missing tags view.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemForyouLableBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView tags;

    public ItemForyouLableBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tags) {
        this.rootView = rootView;
        this.tags = tags;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForyouLableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForyouLableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params; the addView below does the attaching, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_foryou_lable, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemForyouLableBinding bind(@NonNull View rootView) {
        int id;
        // The lone tags lookup decides the outcome. A null result breaks out with id still set to
        // tags, and the exception reports it.
        missingId: {
            id = R.id.tags;
            RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) break missingId;
            return new ItemForyouLableBinding((LinearLayout) rootView, tags);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
