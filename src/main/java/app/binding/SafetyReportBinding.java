package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyReportBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout container;
    @NonNull public final SafetyTopBinding layoutTop;
    @NonNull public final TextView listTips;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvAddWidgetTip;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTip;

    public SafetyReportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull SafetyTopBinding layoutTop, @NonNull TextView listTips, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAddWidgetTip, @NonNull TextView tvTime, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTop = layoutTop;
        this.listTips = listTips;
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
    public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.safety_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.layout_top;
            View layoutTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopView == null) break missingId;
            SafetyTopBinding layoutTop = SafetyTopBinding.bind(layoutTopView);
            id = R.id.list_tips;
            TextView listTips = ViewBindings.findChildViewById(rootView, id);
            if (listTips == null) break missingId;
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
            return new SafetyReportBinding((LinearLayout) rootView, container, layoutTop, listTips, swipeRefresh, tvAddWidgetTip, tvTime, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
