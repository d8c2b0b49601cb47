/*
 * Binds the comment_layout tree: inflate builds it and bind pulls out four required children by
 * ID, then keeps them with the LinearLayout root in final public fields. A missing child stops
 * bind with a NullPointerException naming that ID, so a returned binding never holds null.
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

public final class CommentLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View commentLine;
    @NonNull public final TextView tvTotalComments;
    @NonNull public final LinearLayout llComments;
    @NonNull public final LinearLayout llMore;

    public CommentLayoutBinding(@NonNull LinearLayout rootView, @NonNull View commentLine, @NonNull TextView tvTotalComments, @NonNull LinearLayout llComments, @NonNull LinearLayout llMore) {
        this.rootView = rootView;
        this.commentLine = commentLine;
        this.tvTotalComments = tvTotalComments;
        this.llComments = llComments;
        this.llMore = llMore;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's own layout_ attributes get no layout params object, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent without attaching still builds the root's layout params from it; the
        // caller adds the view later.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go comment_line, tv_total_comments, ll_comments, ll_more; id is set first each
        // time, so if ll_comments is missing the message names ll_comments even when ll_more is
        // also absent.
        missingId: {
            id = R.id.comment_line;
            View commentLine = ViewBindings.findChildViewById(rootView, id);
            if (commentLine == null) break missingId;
            id = R.id.tv_total_comments;
            TextView tvTotalComments = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalComments == null) break missingId;
            id = R.id.ll_comments;
            LinearLayout llComments = ViewBindings.findChildViewById(rootView, id);
            if (llComments == null) break missingId;
            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) break missingId;
            // The cast requires the layout root to be a LinearLayout.
            return new CommentLayoutBinding((LinearLayout) rootView, commentLine, tvTotalComments, llComments, llMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
