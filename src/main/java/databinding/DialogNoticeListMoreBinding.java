/*
 * Binds the dialog_notice_list_more layout, rooted in a LinearLayout, to its content container and
 * the views for mute and delete rows. inflate builds the tree and hands the root to bind. bind
 * looks up five ids in a fixed order, stops at the first one not found, and reports its resource
 * name. On success, all views go into final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNoticeListMoreBinding implements ViewBinding {
    /**
     * The outer LinearLayout is the root, while clRootContent is a separate ConstraintLayout found
     * inside it by id. The two are distinct views.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clRootContent;
    @NonNull public final AppCompatImageView ivMute;
    @NonNull public final LinearLayout llDel;
    @NonNull public final LinearLayout llMute;
    @NonNull public final TextView tvMute;

    public DialogNoticeListMoreBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRootContent, @NonNull AppCompatImageView ivMute, @NonNull LinearLayout llDel, @NonNull LinearLayout llMute, @NonNull TextView tvMute) {
        this.rootView = rootView;
        this.clRootContent = clRootContent;
        this.ivMute = ivMute;
        this.llDel = llDel;
        this.llMute = llMute;
        this.tvMute = tvMute;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the returned root is detached and its layout_ attributes are not
     * applied.
     */
    @NonNull
    public static DialogNoticeListMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach. addView is called afterwards only when attachToParent
     * is true, so the method always returns the layout root. A null parent in that case throws
     * NullPointerException.
     */
    @NonNull
    public static DialogNoticeListMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notice_list_more, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNoticeListMoreBinding bind(@NonNull View rootView) {
        // Each id is assigned just before its lookup, so a break leaves the name of the failing
        // view available below.
        int id;
        missingId: {
            id = R.id.cl_root_content;
            ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
            if (clRootContent == null) break missingId;
            id = R.id.iv_mute;
            AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
            if (ivMute == null) break missingId;
            id = R.id.ll_del;
            LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
            if (llDel == null) break missingId;
            id = R.id.ll_mute;
            LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
            if (llMute == null) break missingId;
            id = R.id.tv_mute;
            TextView tvMute = ViewBindings.findChildViewById(rootView, id);
            if (tvMute == null) break missingId;
            // Reached once all five views are found; the cast fails with ClassCastException unless
            // the root is a LinearLayout.
            return new DialogNoticeListMoreBinding((LinearLayout) rootView, clRootContent, ivMute, llDel, llMute, tvMute);
        }
        // Example: cl_root_content, iv_mute and ll_del found, ll_mute missing. The message names
        // ll_mute, and tv_mute is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
