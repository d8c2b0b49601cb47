/*
 * Binds the item_preference_uncheked layout, whose only required child is the unchecked_list
 * RecyclerView, to a typed field. Inflation goes through the inflate overloads into bind. bind
 * either returns a binding holding that list and the LinearLayout root, or throws naming the
 * missing ID.
 */
package app.binding;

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

public final class ItemPreferenceUnchekedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView uncheckedList;

    public ItemPreferenceUnchekedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView uncheckedList) {
        this.rootView = rootView;
        this.uncheckedList = uncheckedList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreferenceUnchekedBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no layout parameters
        // from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreferenceUnchekedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_preference_uncheked, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPreferenceUnchekedBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so the throw below is reached only when unchecked_list is
        // missing, and id names it there.
        missingId: {
            id = R.id.unchecked_list;
            RecyclerView uncheckedList = ViewBindings.findChildViewById(rootView, id);
            if (uncheckedList == null) break missingId;
            return new ItemPreferenceUnchekedBinding((LinearLayout) rootView, uncheckedList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
