/*
 * Gives typed access to the item_task layout, a LinearLayout with action, coins and title text
 * views. inflate builds the tree without attaching and passes its root to bind, which finds the
 * three text views by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemTaskBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAction;
    @NonNull public final TextView tvCoins;
    @NonNull public final TextView tvTitle;

    public ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction, @NonNull TextView tvCoins, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.tvCoins = tvCoins;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task, parent, false);
        // Attaching happens here rather than in the inflater so the value passed to bind is always
        // the item's own root. When attachToParent is true the parent must not be null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break out of this block leaves id pointing at the
        // absent view, for example tv_coins if only that child is missing.
        missingId: {
            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) break missingId;
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new ItemTaskBinding((LinearLayout) rootView, tvAction, tvCoins, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
