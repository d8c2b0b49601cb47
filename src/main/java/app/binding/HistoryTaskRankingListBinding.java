/*
 * Binds the views of the activity_history_task_ranking_list layout to typed fields, so callers
 * avoid repeated lookups. inflate builds the view tree and hands it to bind. bind resolves each
 * required child by ID and either returns a filled binding or throws, naming the first ID it could
 * not find. rootView and rootLayout both hold the same FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class HistoryTaskRankingListBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final CardView cardSelectHistory;
    @NonNull public final AppCompatImageView ivHistoryIndicator;
    @NonNull public final RecyclerView listView;
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final TextView tvHistoryName;

    public HistoryTaskRankingListBinding(@NonNull FrameLayout rootView, @NonNull CardView cardSelectHistory, @NonNull AppCompatImageView ivHistoryIndicator, @NonNull RecyclerView listView, @NonNull FrameLayout rootLayout, @NonNull TextView tvHistoryName) {
        this.rootView = rootView;
        this.cardSelectHistory = cardSelectHistory;
        this.ivHistoryIndicator = ivHistoryIndicator;
        this.listView = listView;
        this.rootLayout = rootLayout;
        this.tvHistoryName = tvHistoryName;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryTaskRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, so parent only supplies layout params.
        // Attaching is done by the addView below when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_history_task_ranking_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HistoryTaskRankingListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one error path. id keeps the last ID
        // tried, so the message names exactly the view that was missing.
        missingId: {
            id = R.id.card_select_history;
            CardView cardSelectHistory = ViewBindings.findChildViewById(rootView, id);
            if (cardSelectHistory == null) break missingId;
            id = R.id.iv_history_indicator;
            AppCompatImageView ivHistoryIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryIndicator == null) break missingId;
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            // The root layout is not looked up: it is the root view itself, cast to FrameLayout. A
            // root of another type fails here with a ClassCastException rather than the
            // missing-view error.
            FrameLayout rootLayout = (FrameLayout) rootView;
            id = R.id.tv_history_name;
            TextView tvHistoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryName == null) break missingId;
            return new HistoryTaskRankingListBinding((FrameLayout) rootView, cardSelectHistory, ivHistoryIndicator, listView, rootLayout, tvHistoryName);
        }
        // Reached only through break. For example, if list_view is absent, id still holds
        // R.id.list_view and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
