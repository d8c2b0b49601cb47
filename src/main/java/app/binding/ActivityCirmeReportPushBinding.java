/*
 * Gives typed access to the activity_cirme_report_push layout: a LinearLayout root with a close
 * icon, a content column, a RecyclerView list and five AppCompat text views. inflate builds the
 * tree and passes it to bind, which checks each required id below the root in field order. The
 * root is exposed twice, as rootView and as llRoot, and a missing child ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityCirmeReportPushBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final LinearLayout llContent;
    /**
     * llRoot is the root view itself, not a separate child, so changes through it and through
     * rootView affect the same layout.
     */
    @NonNull public final LinearLayout llRoot;
    @NonNull public final RecyclerView rvList;
    @NonNull public final AppCompatTextView tvDetail1;
    @NonNull public final AppCompatTextView tvDetail2;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final AppCompatTextView tvTotal;
    @NonNull public final AppCompatTextView tvTypeTitle;

    /**
     * Does no checks; only bind proves each view exists.
     */
    public ActivityCirmeReportPushBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot, @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvDetail1, @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTypeTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.llRoot = llRoot;
        this.rvList = rvList;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.tvTypeTitle = tvTypeTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCirmeReportPushBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCirmeReportPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached and addView runs only when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cirme_report_push, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityCirmeReportPushBinding bind(@NonNull View rootView) {
        int id;
        // id names the view being looked up, so leaving the block lets the throw below report it.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            // The root has no id lookup: it is cast directly, so it can never be the named missing
            // view, and a root of another type throws ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;
            // id still holds ll_content until this line, which is harmless because no lookup fails
            // between them.
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            id = R.id.tv_detail1;
            // tvDetail1 and tvDetail2 are separate ids checked one after the other; if only
            // tv_detail2 is absent, the message names it after tv_detail1 has passed.
            AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) break missingId;
            id = R.id.tv_detail2;
            AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            // tv_type_title is the last check, so reaching the return means all eight looked-up
            // children were found.
            id = R.id.tv_type_title;
            AppCompatTextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTitle == null) break missingId;
            // rootView is cast once more for the first argument; it is the same object as llRoot.
            return new ActivityCirmeReportPushBinding((LinearLayout) rootView, ivClose, llContent, llRoot, rvList, tvDetail1, tvDetail2, tvTitle, tvTotal, tvTypeTitle);
        }
        // Builds the message from the resource name of the last id tried, such as
        // "<package>:id/rv_list" when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
