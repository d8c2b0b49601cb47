/*
 * Binds the report_comment layout: a LinearLayout root holding a close control and six text views,
 * exposed as final fields. Callers either inflate, which builds the view tree and then delegates
 * to bind, or call bind on an existing tree. bind looks up each required child and builds the
 * binding only when every one is present; otherwise it throws.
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

public final class ReportCommentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as a plain View, so the layout may use any widget class for the close control.
     */
    @NonNull public final View actionClose;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvHide;
    @NonNull public final TextView tvIntegrity;
    @NonNull public final TextView tvSafety;
    @NonNull public final TextView tvTip;
    @NonNull public final TextView tvViolence;

    public ReportCommentBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull TextView tvContent, @NonNull TextView tvHide, @NonNull TextView tvIntegrity, @NonNull TextView tvSafety, @NonNull TextView tvTip, @NonNull TextView tvViolence) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.tvContent = tvContent;
        this.tvHide = tvHide;
        this.tvIntegrity = tvIntegrity;
        this.tvSafety = tvSafety;
        this.tvTip = tvTip;
        this.tvViolence = tvViolence;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: the root is never attached, and its XML layout attributes get no parent
        // to turn them into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a given parent still
        // supplies layout params for the root; the view is added on the next line only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.report_comment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReportCommentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out, id still
        // holds the missing view's id. For example, if tv_safety is absent, the four earlier
        // lookups succeed and the break leaves id at R.id.tv_safety.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_hide;
            TextView tvHide = ViewBindings.findChildViewById(rootView, id);
            if (tvHide == null) break missingId;
            id = R.id.tv_integrity;
            TextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegrity == null) break missingId;
            id = R.id.tv_safety;
            TextView tvSafety = ViewBindings.findChildViewById(rootView, id);
            if (tvSafety == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.tv_violence;
            TextView tvViolence = ViewBindings.findChildViewById(rootView, id);
            if (tvViolence == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout; any other root class
            // throws ClassCastException here.
            return new ReportCommentBinding((LinearLayout) rootView, actionClose, tvContent, tvHide, tvIntegrity, tvSafety, tvTip, tvViolence);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
