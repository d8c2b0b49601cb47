/*
 * Binds the item_election_candidate_biography layout: a LinearLayout root with a single TextView,
 * tv_content, exposed as a field.
 */
package databinding;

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

public final class ItemElectionCandidateBiographyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Looked up beneath the root by ID, so the root itself cannot serve as tv_content.
     */
    @NonNull public final TextView tvContent;

    public ItemElectionCandidateBiographyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCandidateBiographyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back detached, and no layout params
        // tied to a parent are created.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCandidateBiographyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_candidate_biography, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // unchecked.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateBiographyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            // If tv_content is missing, the break skips construction and the code below reports
            // its resource name in a NullPointerException.
            if (tvContent == null) break missingId;
            return new ItemElectionCandidateBiographyBinding((LinearLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
