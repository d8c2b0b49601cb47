/*
 * Binds the three RecyclerView lists held in item_election_candidate_summary. inflate builds the
 * view tree, then bind looks up each list by ID under the LinearLayout root and keeps the
 * references for the caller. Both inflate overloads end in bind, so the same checks run whether
 * the view was inflated here or elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ElectionFeedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView democratList;
    @NonNull public final RecyclerView neutralList;
    @NonNull public final RecyclerView rePublicList;

    public ElectionFeedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView democratList, @NonNull RecyclerView neutralList, @NonNull RecyclerView rePublicList) {
        this.rootView = rootView;
        this.democratList = democratList;
        this.neutralList = neutralList;
        this.rePublicList = rePublicList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. When attachToParent is true, parent must be
        // non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_election_candidate_summary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ElectionFeedBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so after a break it names the view that was not
        // found. For example, if neutral_list is absent, id holds R.id.neutral_list,
        // re_public_list is never searched, and the message reports the neutral_list name.
        int id;
        missingId: {
            id = R.id.democrat_list;
            RecyclerView democratList = ViewBindings.findChildViewById(rootView, id);
            if (democratList == null) break missingId;
            id = R.id.neutral_list;
            RecyclerView neutralList = ViewBindings.findChildViewById(rootView, id);
            if (neutralList == null) break missingId;
            id = R.id.re_public_list;
            RecyclerView rePublicList = ViewBindings.findChildViewById(rootView, id);
            if (rePublicList == null) break missingId;
            return new ElectionFeedBinding((LinearLayout) rootView, democratList, neutralList, rePublicList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
