/*
 * Binds the local_header layout: a LinearLayout root holding one RecyclerView. inflate creates the
 * view and passes its root to bind. bind requires local_service_list to exist and otherwise throws
 * a NullPointerException naming it.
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

public final class LocalHeaderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView localServiceList;

    public LocalHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView localServiceList) {
        this.rootView = rootView;
        this.localServiceList = localServiceList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View the inflated root rather than the parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.local_header, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocalHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required child, reaching the code after the block always means
            // local_service_list was not found.
            id = R.id.local_service_list;
            RecyclerView localServiceList = ViewBindings.findChildViewById(rootView, id);
            if (localServiceList == null) break missingId;
            // The cast requires a LinearLayout root; another root type throws ClassCastException.
            return new LocalHeaderBinding((LinearLayout) rootView, localServiceList);
        }
        // The resource name of the missing id is put into the exception message instead of the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
