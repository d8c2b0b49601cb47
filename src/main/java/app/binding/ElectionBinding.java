/*
 * Binds the election layout: a LinearLayout root holding a container frame, two Lottie animation
 * views, a progress bar, a list with its swipe refresh layout, a scale view and a title. Inflation
 * hands the root to bind, which resolves eight IDs in a fixed order and constructs the holder only
 * when every one is found. The constructor also fills the newsList and swipeRefresh fields from
 * the same arguments, so each of those refers to an already bound view and needs no lookup of its
 * own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class ElectionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * container is typed as a FrameLayout, so the container ID in the layout must resolve to that
     * class or a subclass.
     */
    @NonNull public final FrameLayout container;
    @NonNull public final LottieAnimationView lottiePause;
    @NonNull public final LottieAnimationView lottiePlay;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    /**
     * scaleView is kept as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View scaleView;
    @NonNull public final TextView title;
    /** The code names the list also newsList, and its refresh layout also swipeRefresh. */
    @NonNull public final RecyclerView newsList;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public ElectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull LottieAnimationView lottiePause, @NonNull LottieAnimationView lottiePlay, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull View scaleView, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.lottiePause = lottiePause;
        this.lottiePlay = lottiePlay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scaleView = scaleView;
        this.title = title;
        // These assignments reuse the recyclerView and refreshLayout objects. An adapter, listener
        // or refresh state set through one name is therefore seen through the other, and the
        // constructor needs no extra parameters for them.
        this.newsList = recyclerView;
        this.swipeRefresh = refreshLayout;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload leaves the root detached, with layout attributes that are not
        // applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while deferring attachment lets the inflater create layout params
        // from it. When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.election, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ElectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first failure. For example, if progress_bar is missing, the
            // lottie views have already been found, but recycler_view and the later IDs are never
            // looked up, and the error names progress_bar.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.lottie_pause;
            // Both Lottie fields use the same class, so swapping the lottie_pause and lottie_play
            // IDs in the layout would still bind without error.
            LottieAnimationView lottiePause = ViewBindings.findChildViewById(rootView, id);
            if (lottiePause == null) break missingId;
            id = R.id.lottie_play;
            LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
            if (lottiePlay == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.scale_view;
            View scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // Only the nine arguments are passed; the two alias fields are derived inside the
            // constructor.
            return new ElectionBinding((LinearLayout) rootView, container, lottiePause, lottiePlay, progressBar, recyclerView, refreshLayout, scaleView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the full resource name from getResourceName, which locates the
        // missing view in the layout quickly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
