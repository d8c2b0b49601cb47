/*
 * Binds R.layout.dialog_comment_menu, collecting seven children under a ConstraintLayout root:
 * four LinearLayouts, one AppCompatImageView and two AppCompatTextViews. inflate creates the tree
 * and calls bind, which looks up each id in the order the fields are declared. bind returns an
 * instance only when all seven are found and otherwise throws before constructing anything.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentMenuBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * All seven child fields are public and final, so the instance never changes which views it
     * refers to.
     */
    @NonNull public final AppCompatImageView ivBlockUser;
    @NonNull public final LinearLayout llBlockUser;
    @NonNull public final LinearLayout llCopy;
    @NonNull public final LinearLayout llReport;
    @NonNull public final LinearLayout llReportUser;
    @NonNull public final AppCompatTextView tvBlock;
    @NonNull public final AppCompatTextView tvReportUser;

    /**
     * Performs no null checks, so only bind guarantees that every field is non-null.
     */
    public CommentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBlockUser, @NonNull LinearLayout llBlockUser, @NonNull LinearLayout llCopy, @NonNull LinearLayout llReport, @NonNull LinearLayout llReportUser, @NonNull AppCompatTextView tvBlock, @NonNull AppCompatTextView tvReportUser) {
        this.rootView = rootView;
        this.ivBlockUser = ivBlockUser;
        this.llBlockUser = llBlockUser;
        this.llCopy = llCopy;
        this.llReport = llReport;
        this.llReportUser = llReportUser;
        this.tvBlock = tvBlock;
        this.tvReportUser = tvReportUser;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the caller to place the root in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_comment_menu, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentMenuBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block with no loop, where break jumps past the return to the exception code.
        missingId: {
            id = R.id.iv_block_user;
            AppCompatImageView ivBlockUser = ViewBindings.findChildViewById(rootView, id);
            if (ivBlockUser == null) break missingId;
            id = R.id.ll_block_user;
            LinearLayout llBlockUser = ViewBindings.findChildViewById(rootView, id);
            if (llBlockUser == null) break missingId;
            id = R.id.ll_copy;
            LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
            if (llCopy == null) break missingId;
            id = R.id.ll_report;
            LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) break missingId;
            // Example: if the first four ids resolve but ll_report_user does not, the block exits
            // here, tv_block and tv_report_user are skipped, and the message names ll_report_user.
            id = R.id.ll_report_user;
            LinearLayout llReportUser = ViewBindings.findChildViewById(rootView, id);
            if (llReportUser == null) break missingId;
            id = R.id.tv_block;
            AppCompatTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) break missingId;
            id = R.id.tv_report_user;
            AppCompatTextView tvReportUser = ViewBindings.findChildViewById(rootView, id);
            if (tvReportUser == null) break missingId;
            // Throws ClassCastException if rootView is not a ConstraintLayout, even when all seven
            // ids were found.
            return new CommentMenuBinding((ConstraintLayout) rootView, ivBlockUser, llBlockUser, llCopy, llReport, llReportUser, tvBlock, tvReportUser);
        }
        // On failure id still holds the unresolved id, because it is assigned before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
