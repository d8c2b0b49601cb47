/*
 * Typed access to the ai_summary_report layout. bind looks up four required children under the
 * LinearLayout root: line, action_not_bad, action_not_custom and action_not_match, in that order.
 * The first one that is missing stops the search, and its name goes into the thrown
 * NullPointerException. inflate only builds the tree and defers to bind.
 */
package binding;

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

public final class AiSummaryReportBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionNotMatch;
    @NonNull public final TextView actionNotCustom;
    @NonNull public final TextView actionNotBad;
    /**
     * A plain View, with no widget type required by the binding.
     */
    @NonNull public final View line;

    public AiSummaryReportBinding(@NonNull LinearLayout rootView, @NonNull TextView actionNotMatch, @NonNull TextView actionNotCustom, @NonNull TextView actionNotBad, @NonNull View line) {
        this.rootView = rootView;
        this.actionNotMatch = actionNotMatch;
        this.actionNotCustom = actionNotCustom;
        this.actionNotBad = actionNotBad;
        this.line = line;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiSummaryReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes its layout params from parent but is added to it only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.ai_summary_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiSummaryReportBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it names whichever view was being sought when the search
        // stopped.
        int id;
        missingId: {
            // Lookups run in a different order from the constructor's parameters. If both line and
            // action_not_match are missing, the error names line, because it is checked first.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.action_not_bad;
            TextView actionNotBad = ViewBindings.findChildViewById(rootView, id);
            if (actionNotBad == null) break missingId;
            id = R.id.action_not_custom;
            TextView actionNotCustom = ViewBindings.findChildViewById(rootView, id);
            if (actionNotCustom == null) break missingId;
            id = R.id.action_not_match;
            TextView actionNotMatch = ViewBindings.findChildViewById(rootView, id);
            if (actionNotMatch == null) break missingId;
            // Arguments are passed in field order, not lookup order.
            return new AiSummaryReportBinding((LinearLayout) rootView, actionNotMatch, actionNotCustom, actionNotBad, line);
        }
        // Reached only through a break, so id is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
