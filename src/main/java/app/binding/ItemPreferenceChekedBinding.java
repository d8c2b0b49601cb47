/*
 * Binds the item_preference_cheked layout's checked_list RecyclerView and its uncheck_interest
 * view to typed fields. Callers either inflate the layout here or pass an existing root to bind.
 * bind checks the two child IDs in order, so a binding it returns holds both views. The instance
 * keeps no state beyond these references.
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

public final class ItemPreferenceChekedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView checkedList;
    @NonNull public final View uncheckInterest;

    public ItemPreferenceChekedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView checkedList, @NonNull View uncheckInterest) {
        this.rootView = rootView;
        this.checkedList = checkedList;
        this.uncheckInterest = uncheckInterest;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreferenceChekedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreferenceChekedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_preference_cheked, parent, false);
        // The layout is always inflated detached and added here, so the view is added at most once
        // for either value of the flag.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPreferenceChekedBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If checked_list is missing, uncheck_interest is never
        // searched for, and id is left at checked_list for the message below.
        missingId: {
            id = R.id.checked_list;
            RecyclerView checkedList = ViewBindings.findChildViewById(rootView, id);
            if (checkedList == null) break missingId;
            id = R.id.uncheck_interest;
            View uncheckInterest = ViewBindings.findChildViewById(rootView, id);
            if (uncheckInterest == null) break missingId;
            return new ItemPreferenceChekedBinding((LinearLayout) rootView, checkedList, uncheckInterest);
        }
        // getResourceName turns the numeric ID into a readable package:id/entry name, so the
        // exception text points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
