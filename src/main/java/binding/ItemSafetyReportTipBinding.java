/*
 * Typed access to the item_safety_report_tip layout. bind requires four children under a
 * LinearLayout root: filter_bar as any View, summary_text and tv_tip as TextViews, and sv_content
 * as a NestedScrollView, checked in that order. The first missing id goes into a
 * NullPointerException. inflate builds the tree, adds it to the parent only when asked, and binds
 * it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemSafetyReportTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A plain View, so the layout may use any widget for filter_bar.
     */
    @NonNull public final View filterBar;
    @NonNull public final TextView summaryText;
    /**
     * Must be a NestedScrollView or subclass, because the lookup result is assigned to this type.
     */
    @NonNull public final NestedScrollView svContent;
    @NonNull public final TextView tvTip;

    public ItemSafetyReportTipBinding(@NonNull LinearLayout rootView, @NonNull View filterBar, @NonNull TextView summaryText, @NonNull NestedScrollView svContent, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.filterBar = filterBar;
        this.summaryText = summaryText;
        this.svContent = svContent;
        this.tvTip = tvTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSafetyReportTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSafetyReportTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for its layout params; attaching happens afterwards by
        // addView when requested.
        View root = inflater.inflate(R.layout.item_safety_report_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSafetyReportTipBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, and any null result breaks out to the error path with
        // that id.
        missingId: {
            id = R.id.filter_bar;
            View filterBar = ViewBindings.findChildViewById(rootView, id);
            if (filterBar == null) break missingId;
            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) break missingId;
            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            // Constructor arguments follow the same order as the lookups.
            return new ItemSafetyReportTipBinding((LinearLayout) rootView, filterBar, summaryText, svContent, tvTip);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
