/*
 * Holds typed references to the three text views of the item_history_ranking layout, so a ranking
 * row can be filled without repeated lookups. inflate builds the view tree from the layout and
 * hands its root to bind. bind resolves each child by id and constructs the binding. bind can also
 * wrap a view that was inflated elsewhere.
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

public final class ItemHistoryRankingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvMinutes;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvRank;

    public ItemHistoryRankingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMinutes, @NonNull TextView tvName, @NonNull TextView tvRank) {
        this.rootView = rootView;
        this.tvMinutes = tvMinutes;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, and parent only supplies
        // its layout params; attaching is done by hand below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_history_ranking, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemHistoryRankingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves the block, id names
        // the first missing view; with tv_minutes and tv_name present but tv_rank absent, the
        // message names tv_rank.
        missingId: {
            id = R.id.tv_minutes;
            TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinutes == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) break missingId;
            // The layout root must be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ItemHistoryRankingBinding((LinearLayout) rootView, tvMinutes, tvName, tvRank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
