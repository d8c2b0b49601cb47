/*
 * Binds the dialog_community_guidelines layout, a ConstraintLayout root with three
 * AppCompatTextView children under tv_agree, tv_content and tv_view_all. The inflate overloads
 * create the layout and pass it to bind. bind finds the three children in that order and builds
 * the instance only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogCommunityGuidelinesBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * All three fields are AppCompatTextView, so whatever view is inflated under these IDs must be
     * that class or a subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull public final AppCompatTextView tvAgree;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvViewAll;

    public DialogCommunityGuidelinesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvViewAll) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvViewAll = tvViewAll;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then optionally calling addView keeps bind working on the dialog
        // root rather than on the parent.
        View root = inflater.inflate(R.layout.dialog_community_guidelines, parent, false);
        // A null parent with attachToParent true would call addView on null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCommunityGuidelinesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_agree;
            AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) break missingId;
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_view_all;
            AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) break missingId;
            // Reached only when all three lookups succeed; the root must be a ConstraintLayout for
            // this cast.
            return new DialogCommunityGuidelinesBinding((ConstraintLayout) rootView, tvAgree, tvContent, tvViewAll);
        }
        // Reports the first missing child by resource name, so the exception points at the exact
        // view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
