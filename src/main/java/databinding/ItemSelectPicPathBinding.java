/*
 * Wraps the item_select_pic_path layout, a LinearLayout row with two AppCompatImageViews, two
 * TextViews and a plain View. inflate creates the tree and hands it to bind, which can also wrap
 * an existing root. bind searches iv_pic, iv_select, tv_path_name, tv_path_sum and v_line in turn.
 * It either builds the binding with all five or throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemSelectPicPathBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * ItemSelectPicBinding also binds an iv_pic id. Each binding searches only under its own root,
     * so the two lookups do not collide.
     */
    @NonNull public final AppCompatImageView ivPic;
    @NonNull public final AppCompatImageView ivSelect;
    @NonNull public final TextView tvPathName;
    @NonNull public final TextView tvPathSum;
    /**
     * A plain View, so only View-level calls apply without a cast.
     */
    @NonNull public final View vLine;

    /**
     * tvPathName and tvPathSum share a type. Swapping them in bind's constructor call would still
     * compile but put each view in the wrong field.
     */
    public ItemSelectPicPathBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPic, @NonNull AppCompatImageView ivSelect, @NonNull TextView tvPathName, @NonNull TextView tvPathSum, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
        this.tvPathName = tvPathName;
        this.tvPathSum = tvPathSum;
        this.vLine = vLine;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPicPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPicPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only on the next line, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_select_pic_path, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSelectPicPathBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) break missingId;
            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) break missingId;
            id = R.id.tv_path_name;
            TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
            if (tvPathName == null) break missingId;
            id = R.id.tv_path_sum;
            TextView tvPathSum = ViewBindings.findChildViewById(rootView, id);
            if (tvPathSum == null) break missingId;
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            // Reached only when all five lookups returned non-null. The cast needs a LinearLayout
            // root.
            return new ItemSelectPicPathBinding((LinearLayout) rootView, ivPic, ivSelect, tvPathName, tvPathSum, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
