/*
 * Holds the views of the rating dialog's layout: a LinearLayout root with a feedback EditText and
 * a submit TextView. Callers either inflate the layout through an inflate overload or hand an
 * already inflated root to bind. Both paths end in bind, which looks up each child by id and
 * throws before any binding exists if one is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogRateBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etFeedback;
    @NonNull public final TextView tvSubmit;

    private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etFeedback = etFeedback;
        this.tvSubmit = tvSubmit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it; attaching
        // is done by hand on the next line, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_feedback;
            EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) break missingId;
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) break missingId;
            return new DialogRateBinding((LinearLayout) rootView, etFeedback, tvSubmit);
        }
        // id still holds the lookup that failed, so a missing tv_submit yields a message ending in
        // its full resource name, in package:id/tv_submit form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
