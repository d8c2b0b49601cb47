/*
 * Inflates view_reading_master_status and binds the single TextView it requires under a
 * FrameLayout root. Only the three-argument inflate exists, so callers always supply a parent and
 * an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ViewReadingMasterStatusBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView tvResp;

    public ViewReadingMasterStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView tvResp) {
        this.rootView = rootView;
        this.tvResp = tvResp;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReadingMasterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // root stays the layout's FrameLayout because the inflater does not attach; attaching
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.view_reading_master_status, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewReadingMasterStatusBinding bind(@NonNull View rootView) {
        // With one required child no labeled block is needed: the id is fixed, so the failure path
        // below already knows which view was missing.
        int id = R.id.tv_resp;
        TextView tvResp = ViewBindings.findChildViewById(rootView, id);
        if (tvResp != null) {
            // The cast fails with ClassCastException if the layout root is not a FrameLayout.
            return new ViewReadingMasterStatusBinding((FrameLayout) rootView, tvResp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
