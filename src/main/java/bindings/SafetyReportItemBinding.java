/*
 * Binds the safety report item layout, whose root is a CardView holding a content
 * ConstraintLayout, two images and two text views for a name and a count. inflate turns the
 * item_safety_report layout into a view tree and hands it to bind. bind resolves the five children
 * in a fixed order and either returns a complete binding or throws, naming the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyReportItemBinding implements ViewBinding {
    /**
     * getRoot returns this CardView, so callers add the card itself to a list or parent, not the
     * inner clContent.
     */
    @NonNull public final CardView rootView;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final AppCompatImageView iv;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final AppCompatTextView tvCount;
    @NonNull public final AppCompatTextView tvName;

    public SafetyReportItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView iv, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.iv = iv;
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is item_safety_report. The parent only supplies layout params; the
        // manual addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_safety_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyReportItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cl_content, iv, iv_icon, tv_count, tv_name. The first null breaks out with
        // id still holding that lookup, so only one missing view is ever reported.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.iv;
            AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) break missingId;
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) break missingId;
            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            // The cast requires the inflated root to be a CardView; another root type throws
            // ClassCastException rather than the missing-view error.
            return new SafetyReportItemBinding((CardView) rootView, clContent, iv, ivIcon, tvCount, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
