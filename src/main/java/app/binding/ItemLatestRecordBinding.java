/*
 * Wraps the item_latest_record layout, whose only bound child is the tip text view, around its
 * LinearLayout root; inflate creates the tree and hands it to bind, which finds tip or throws.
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

public final class ItemLatestRecordBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tip;

    public ItemLatestRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tip) {
        this.rootView = rootView;
        this.tip = tip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLatestRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the returned root with no parent and no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLatestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_latest_record, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLatestRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required child, the missing-view message can only ever name tip.
            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) break missingId;
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemLatestRecordBinding((LinearLayout) rootView, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
