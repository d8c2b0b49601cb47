/*
 * Binds the report_user layout, a LinearLayout root with a header text view and a name text view.
 * inflate builds the tree and delegates to bind, which requires both children and throws naming
 * the first one it cannot find.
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

public final class ReportUserBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvReportHeader;
    @NonNull public final TextView tvReportName;

    public ReportUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReportHeader, @NonNull TextView tvReportName) {
        this.rootView = rootView;
        this.tvReportHeader = tvReportHeader;
        this.tvReportName = tvReportName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching happens on the next line
        // when requested.
        View root = inflater.inflate(R.layout.report_user, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReportUserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so if both views are missing the error names
        // tv_report_header, the first one checked.
        missingId: {
            id = R.id.tv_report_header;
            TextView tvReportHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvReportHeader == null) break missingId;
            id = R.id.tv_report_name;
            TextView tvReportName = ViewBindings.findChildViewById(rootView, id);
            if (tvReportName == null) break missingId;
            return new ReportUserBinding((LinearLayout) rootView, tvReportHeader, tvReportName);
        }
        // Reached only by a break, with id left at the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
