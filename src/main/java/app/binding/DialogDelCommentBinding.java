/*
 * Gives typed access to five child views of the dialog_del_comment layout and to its LinearLayout
 * root. bind checks the five IDs in declaration order and stops at the first one that is missing.
 * inflate always goes through bind, so instances it returns have every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogDelCommentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clRootContent;
    @NonNull public final LinearLayout llCopy;
    @NonNull public final LinearLayout llDel;
    @NonNull public final View result;
    @NonNull public final TextView tvDel;

    public DialogDelCommentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRootContent, @NonNull LinearLayout llCopy, @NonNull LinearLayout llDel, @NonNull View result, @NonNull TextView tvDel) {
        this.rootView = rootView;
        this.clRootContent = clRootContent;
        this.llCopy = llCopy;
        this.llDel = llDel;
        this.result = result;
        this.tvDel = tvDel;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDelCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDelCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_del_comment, parent, false);
        // Attaching is done here rather than by the inflater so that bind always receives the
        // inflated layout root. Letting the inflater attach would return the parent instead.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogDelCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps past the constructor call to the code after this block, with id
        // left at the view that was not found.
        missingId: {
            id = R.id.cl_root_content;
            ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
            if (clRootContent == null) break missingId;
            id = R.id.ll_copy;
            LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
            if (llCopy == null) break missingId;
            id = R.id.ll_del;
            LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
            if (llDel == null) break missingId;
            id = R.id.result;
            View result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) break missingId;
            id = R.id.tv_del;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) break missingId;
            // The root is cast to LinearLayout, matching the type this class returns from getRoot.
            return new DialogDelCommentBinding((LinearLayout) rootView, clRootContent, llCopy, llDel, result, tvDel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException carrying its resource name. For
        // example, a layout without result fails at the fourth lookup and the message names
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
