/*
 * Binds the item_topic_fragment_tag layout: a LinearLayout root holding a follow icon, an icon
 * image, a content container, a name label and a line View. Callers either inflate through one of
 * the two inflate methods or wrap an existing view with bind. In both cases bind resolves all five
 * children in a fixed order and fails on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemTopicFragmentTagBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final ImageView ivIcon;
    @NonNull public final LinearLayout llContent;
    @NonNull public final TextView tvName;
    @NonNull public final View vLine;

    /**
     * Parameters follow the order bind passes them; ivFollow and ivIcon differ in type, but the
     * other views must still be passed in the right slots to land in the right fields.
     */
    public ItemTopicFragmentTagBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFollow, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent, @NonNull TextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivFollow = ivFollow;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicFragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicFragmentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View the inflated root, which bind needs; the parent only
        // supplies layout params unless attachToParent adds the root explicitly.
        View root = inflater.inflate(R.layout.item_topic_fragment_tag, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise this throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTopicFragmentTagBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so leaving the block reports the first absent view;
        // e.g. with iv_follow, iv_icon and ll_content present but tv_name missing, id is
        // R.id.tv_name and v_line is never searched.
        missingId: {
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            // Reached only when all five lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new ItemTopicFragmentTagBinding((LinearLayout) rootView, ivFollow, ivIcon, llContent, tvName, vLine);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
