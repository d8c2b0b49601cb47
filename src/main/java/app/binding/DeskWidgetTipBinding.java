/*
 * Holds typed references to the thirteen child views of the desk_widget_tip layout under a
 * LinearLayout root. It is used on its own and also nested inside DeskWidgetQuickAddBinding, once
 * for each tip include. inflate creates the layout detached, adds it to the parent when asked, and
 * hands it to bind. bind looks up every child by ID and builds the instance only if all are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Mixes TextView and ImageView fields. The declared type of each local in bind decides how its
 * lookup result is treated, so a view of another class under the same ID fails with
 * ClassCastException at that assignment.
 */
public final class DeskWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvUpdateTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvCount;
    @NonNull public final TextView tvDesc;
    @NonNull public final ImageView ivCover;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvTotal;
    @NonNull public final TextView tvTotalCount;
    @NonNull public final TextView tvDetail1;
    @NonNull public final TextView tvDetail2;
    @NonNull public final ImageView ivBg;
    @NonNull public final TextView tvGoogleTrend;
    @NonNull public final TextView tvApproxTraffic;

    public DeskWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUpdateTime, @NonNull TextView tvTitle, @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull ImageView ivCover, @NonNull ImageView ivIcon, @NonNull TextView tvTotal, @NonNull TextView tvTotalCount, @NonNull TextView tvDetail1, @NonNull TextView tvDetail2, @NonNull ImageView ivBg, @NonNull TextView tvGoogleTrend, @NonNull TextView tvApproxTraffic) {
        this.rootView = rootView;
        this.tvUpdateTime = tvUpdateTime;
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.tvTotal = tvTotal;
        this.tvTotalCount = tvTotalCount;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.ivBg = ivBg;
        this.tvGoogleTrend = tvGoogleTrend;
        this.tvApproxTraffic = tvApproxTraffic;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand means bind always receives the tip's own
        // LinearLayout root, not the parent.
        View root = inflater.inflate(R.layout.desk_widget_tip, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DeskWidgetTipBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the message below can name the first one that
        // failed.
        int id;
        missingId: {
            // Lookups run in field order. With tv_title and iv_bg both absent, the error names
            // tv_title, since the pass stops at the first null.
            id = R.id.tv_update_time;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) break missingId;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            id = R.id.tv_total_count;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) break missingId;
            id = R.id.tv_detail1;
            TextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) break missingId;
            id = R.id.tv_detail2;
            TextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) break missingId;
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) break missingId;
            id = R.id.tv_google_trend;
            TextView tvGoogleTrend = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleTrend == null) break missingId;
            id = R.id.tv_approx_traffic;
            TextView tvApproxTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvApproxTraffic == null) break missingId;
            // Reached only after all thirteen lookups returned non-null; the root cast requires a
            // LinearLayout.
            return new DeskWidgetTipBinding((LinearLayout) rootView, tvUpdateTime, tvTitle, tvCount, tvDesc, ivCover, ivIcon, tvTotal, tvTotalCount, tvDetail1, tvDetail2, ivBg, tvGoogleTrend, tvApproxTraffic);
        }
        // getResourceName reports the failing ID by name rather than by number, which keeps the
        // thrown message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
