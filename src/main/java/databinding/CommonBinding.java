/*
 * Binds R.layout.dialog_common, keeping three TextViews, btnCancle, btnOk and tvTitle, under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind checks the three ids
 * in that order and returns a fully populated instance or throws on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommonBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Named btnCancle to match the layout id btn_cancle, which bind looks up.
     */
    @NonNull public final TextView btnCancle;
    @NonNull public final TextView btnOk;
    @NonNull public final TextView tvTitle;

    public CommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancle, @NonNull TextView btnOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnOk = btnOk;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root returned to bind is this layout's root, not
        // parent.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so when every id is absent the message names btn_cancle.
            id = R.id.btn_cancle;
            TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) break missingId;
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Reached only after all three lookups succeed, and the cast to ConstraintLayout
            // throws ClassCastException for any other root type.
            return new CommonBinding((ConstraintLayout) rootView, btnCancle, btnOk, tvTitle);
        }
        // The numeric id is turned into a readable resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
