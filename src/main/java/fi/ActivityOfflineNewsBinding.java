/*
 * Builds and binds the views of the activity_offline_news layout. Both inflate methods create the
 * layout and pass it to bind, which looks up each required child by id and hands all of them to
 * the constructor, so the public fields give typed access to the two buttons, the download image
 * and text, the list, the progress bar, the swipe-refresh container and the position and total
 * counters. A binding exists only when every one of these views was found.
 */
package fi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityOfflineNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton btnDel;
    @NonNull public final AppCompatButton btnDownload;
    @NonNull public final AppCompatImageView ivDownload;
    @NonNull public final RecyclerView listOfflineNews;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvDownload;
    @NonNull public final TextView tvPosition;
    @NonNull public final TextView tvTotal;
    @NonNull public final LinearLayout viewDownload;

    /**
     * Only stores the views and checks nothing, so bind is the path that guarantees each one was
     * found.
     */
    public ActivityOfflineNewsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDel, @NonNull AppCompatButton btnDownload, @NonNull AppCompatImageView ivDownload, @NonNull RecyclerView listOfflineNews, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDownload, @NonNull TextView tvPosition, @NonNull TextView tvTotal, @NonNull LinearLayout viewDownload) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.btnDownload = btnDownload;
        this.ivDownload = ivDownload;
        this.listOfflineNews = listOfflineNews;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.tvDownload = tvDownload;
        this.tvPosition = tvPosition;
        this.tvTotal = tvTotal;
        this.viewDownload = viewDownload;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout is not attached to anything and the caller must add
     * the root itself.
     */
    @NonNull
    public static ActivityOfflineNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root afterwards, so the binding
        // gets the layout's own root view; LayoutInflater.inflate with attach true would return
        // the parent instead.
        View root = inflater.inflate(R.layout.activity_offline_news, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineNewsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view; checks run in field order, so if btn_del and tv_total are both absent the
        // error names btn_del.
        missingId: {
            id = R.id.btn_del;
            AppCompatButton btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) break missingId;
            id = R.id.btn_download;
            AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) break missingId;
            id = R.id.iv_download;
            AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) break missingId;
            id = R.id.list_offline_news;
            RecyclerView listOfflineNews = ViewBindings.findChildViewById(rootView, id);
            if (listOfflineNews == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) break missingId;
            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) break missingId;
            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            id = R.id.view_download;
            LinearLayout viewDownload = ViewBindings.findChildViewById(rootView, id);
            if (viewDownload == null) break missingId;
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityOfflineNewsBinding((LinearLayout) rootView, btnDel, btnDownload, ivDownload, listOfflineNews, progressBar, swipeRefresh, tvDownload, tvPosition, tvTotal, viewDownload);
        }
        // getResourceName turns the int id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
