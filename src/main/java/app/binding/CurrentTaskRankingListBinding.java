/*
 * Gives typed access to the current_task_ranking_list tree: inflate builds the layout and bind
 * finds seventeen children by ID, storing them with the LinearLayout root in public final fields.
 * bind checks each child for null in one fixed order and throws on the first one missing, so a
 * binding it returns holds the whole set. The public constructor skips these checks and takes the
 * views in the same order that bind passes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CurrentTaskRankingListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView actionBack;
    @NonNull public final AppCompatImageView actionHistory;
    @NonNull public final AppCompatImageView actionHow;
    @NonNull public final AppCompatImageView actionShare;
    @NonNull public final View fadingView;
    @NonNull public final View header;
    @NonNull public final View headerView;
    @NonNull public final RecyclerView listView;
    @NonNull public final LinearLayout llMe;
    @NonNull public final NestedScrollView nsv;
    @NonNull public final TextView tvEndDay;
    @NonNull public final TextView tvEndHrs;
    @NonNull public final TextView tvEndMin;
    @NonNull public final TextView tvTitle;
    @NonNull public final View vStatusBar;
    @NonNull public final View vToolbarBg;
    /**
     * Declared last and passed as the constructor's last argument, matching bind's final lookup;
     * its position in the argument list must stay in step with bind's call.
     */
    @NonNull public final AppCompatTextView tvRead;

    public CurrentTaskRankingListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionBack, @NonNull AppCompatImageView actionHistory, @NonNull AppCompatImageView actionHow, @NonNull AppCompatImageView actionShare, @NonNull View fadingView, @NonNull View header, @NonNull View headerView, @NonNull RecyclerView listView, @NonNull LinearLayout llMe, @NonNull NestedScrollView nsv, @NonNull TextView tvEndDay, @NonNull TextView tvEndHrs, @NonNull TextView tvEndMin, @NonNull TextView tvTitle, @NonNull View vStatusBar, @NonNull View vToolbarBg, @NonNull AppCompatTextView tvRead) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionHistory = actionHistory;
        this.actionHow = actionHow;
        this.actionShare = actionShare;
        // Assignment order inside the constructor has no effect; only the parameter order matters,
        // since several parameters share the type View or TextView and a swap would still compile.
        this.tvRead = tvRead;
        this.fadingView = fadingView;
        this.header = header;
        this.headerView = headerView;
        this.listView = listView;
        this.llMe = llMe;
        this.nsv = nsv;
        this.tvEndDay = tvEndDay;
        this.tvEndHrs = tvEndHrs;
        this.tvEndMin = tvEndMin;
        this.tvTitle = tvTitle;
        this.vStatusBar = vStatusBar;
        this.vToolbarBg = vToolbarBg;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentTaskRankingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; without a parent the root's
        // layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrentTaskRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout's root, which bind casts;
        // attachToParent true adds it afterwards and needs parent to be non-null.
        View root = inflater.inflate(R.layout.current_task_ranking_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CurrentTaskRankingListBinding bind(@NonNull View rootView) {
        int id;
        // For each child, id is set before the lookup and a null result breaks out of this block
        // with id unchanged; e.g. with tv_end_hrs absent, eleven lookups pass and the error names
        // tv_end_hrs.
        missingId: {
            id = R.id.action_back;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.action_history;
            AppCompatImageView actionHistory = ViewBindings.findChildViewById(rootView, id);
            if (actionHistory == null) break missingId;
            id = R.id.action_how;
            AppCompatImageView actionHow = ViewBindings.findChildViewById(rootView, id);
            if (actionHow == null) break missingId;
            id = R.id.action_share;
            AppCompatImageView actionShare = ViewBindings.findChildViewById(rootView, id);
            if (actionShare == null) break missingId;
            id = R.id.fading_view;
            View fadingView = ViewBindings.findChildViewById(rootView, id);
            if (fadingView == null) break missingId;
            // header and header_view are distinct IDs, each checked on its own, and both are typed
            // only as View.
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) break missingId;
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = R.id.ll_me;
            LinearLayout llMe = ViewBindings.findChildViewById(rootView, id);
            if (llMe == null) break missingId;
            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) break missingId;
            id = R.id.tv_end_day;
            TextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDay == null) break missingId;
            id = R.id.tv_end_hrs;
            TextView tvEndHrs = ViewBindings.findChildViewById(rootView, id);
            if (tvEndHrs == null) break missingId;
            id = R.id.tv_end_min;
            TextView tvEndMin = ViewBindings.findChildViewById(rootView, id);
            if (tvEndMin == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.v_status_bar;
            View vStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (vStatusBar == null) break missingId;
            id = R.id.v_toolbar_bg;
            View vToolbarBg = ViewBindings.findChildViewById(rootView, id);
            if (vToolbarBg == null) break missingId;
            id = R.id.tv_read;
            AppCompatTextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) break missingId;
            // tvRead is passed last to match the constructor's parameter list; the cast assumes
            // the layout root is a LinearLayout.
            return new CurrentTaskRankingListBinding((LinearLayout) rootView, actionBack, actionHistory, actionHow, actionShare, fadingView, header, headerView, listView, llMe, nsv, tvEndDay, tvEndHrs, tvEndMin, tvTitle, vStatusBar, vToolbarBg, tvRead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName makes the message name the missing ID; the exception type is
        // NullPointerException, so catch blocks meant for resource errors will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
