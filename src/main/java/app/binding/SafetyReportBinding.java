/*
 * Binds the safety_report layout: a LinearLayout root with twelve required children, one of which,
 * layoutTop, is itself bound through SafetyTopBinding. inflate builds the tree and passes it to
 * bind. bind checks each id in field order, binds the top section once its container is found, and
 * constructs the binding only after all checks pass; a missing view ends in a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyReportBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout container;
    /**
     * Same widget class as SafetyMapBinding.gridView, bound here under the id crime_report_view.
     */
    @NonNull public final com.telrenia.android.localnews.widget.SafetyReportGridView crimeReportView;
    @NonNull public final TextView detailText1;
    @NonNull public final TextView detailText2;
    /**
     * Nested binding over the view with id layout_top, the same id and binding class that
     * SafetyMapBinding uses for its top section.
     */
    @NonNull public final SafetyTopBinding layoutTop;
    @NonNull public final RecyclerView listTips;
    @NonNull public final TextView summaryText;
    @NonNull public final NestedScrollView svContent;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvAddWidgetTip;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTip;

    public SafetyReportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull com.telrenia.android.localnews.widget.SafetyReportGridView crimeReportView, @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull SafetyTopBinding layoutTop, @NonNull RecyclerView listTips, @NonNull TextView summaryText, @NonNull NestedScrollView svContent, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAddWidgetTip, @NonNull TextView tvTime, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.container = container;
        this.crimeReportView = crimeReportView;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.layoutTop = layoutTop;
        this.listTips = listTips;
        this.summaryText = summaryText;
        this.svContent = svContent;
        this.swipeRefresh = swipeRefresh;
        this.tvAddWidgetTip = tvAddWidgetTip;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation with the parent, if given, supplying layout params; attachToParent
        // true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.safety_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyReportBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup so a break leaves it naming the missing view. For
        // example, with detail_text2 absent, container, crime_report_view and detail_text1 pass,
        // and the message names detail_text2.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.crime_report_view;
            com.telrenia.android.localnews.widget.SafetyReportGridView crimeReportView = ViewBindings.findChildViewById(rootView, id);
            if (crimeReportView == null) break missingId;
            id = R.id.detail_text1;
            TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
            if (detailText1 == null) break missingId;
            id = R.id.detail_text2;
            TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
            if (detailText2 == null) break missingId;
            id = R.id.layout_top;
            // Looked up as a plain View so that a missing container is reported as layout_top
            // before SafetyTopBinding inspects its contents.
            View layoutTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopView == null) break missingId;
            // Any exception from this nested bind propagates directly, and later lookups such as
            // list_tips do not run.
            SafetyTopBinding layoutTop = SafetyTopBinding.bind(layoutTopView);
            id = R.id.list_tips;
            RecyclerView listTips = ViewBindings.findChildViewById(rootView, id);
            if (listTips == null) break missingId;
            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) break missingId;
            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_add_widget_tip;
            TextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWidgetTip == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            // The cast requires a LinearLayout root; everything else passed in has already been
            // checked non-null.
            return new SafetyReportBinding((LinearLayout) rootView, container, crimeReportView, detailText1, detailText2, layoutTop, listTips, summaryText, svContent, swipeRefresh, tvAddWidgetTip, tvTime, tvTip);
        }
        // Converts the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
