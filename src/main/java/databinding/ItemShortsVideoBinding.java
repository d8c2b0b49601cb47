/*
 * Holds typed references to the views of the item_shorts_video layout: a LinearLayout root with a
 * title TextView and a RecyclerView. Every inflate overload funnels into the three-argument form.
 * That form inflates the layout and hands the root to bind. bind looks up each required child and
 * stops with a NullPointerException at the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemShortsVideoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final RecyclerView rvList;

    public ItemShortsVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rvList = rvList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemShortsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the inflated root rather than the parent, and
        // bind needs that root; the parent is still given so the root receives layout params from
        // it.
        View root = inflater.inflate(R.layout.item_shorts_video, parent, false);
        // When attachToParent is true, parent must be non-null or this line throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemShortsVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so on break it holds the first view not found; e.g.
        // if tv_title resolves but rv_list does not, the message names rv_list.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemShortsVideoBinding((LinearLayout) rootView, tvTitle, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
