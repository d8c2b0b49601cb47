/*
 * Inflates video_favor, whose FrameLayout root must contain a SwipeRefreshLayout, a ViewPager2 and
 * a VideoView, and holds those three views for callers. inflate passes the detached root to bind.
 * bind looks the children up in that order and stops at the first one missing, throwing with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class VideoFavorBinding implements ViewBinding {
    @NonNull public final android.widget.FrameLayout rootView;
    @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull public final android.widget.VideoView videoView;

    public VideoFavorBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull android.widget.VideoView videoView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.videoView = videoView;
    }

    @Override @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching through the inflater ensures the returned view is the FrameLayout root
        // that bind casts, not parent; attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.video_favor, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VideoFavorBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that after a break it identifies the absent
        // view. With refresh_layout present and view_pager missing, the exception names view_pager
        // and video_view is skipped.
        missingId: {
            id = R.id.refresh_layout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.view_pager;
            androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            id = R.id.video_view;
            android.widget.VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;
            // The cast requires the layout root to be a FrameLayout.
            return new VideoFavorBinding((android.widget.FrameLayout) rootView, refreshLayout, viewPager, videoView);
        }
        // getResourceName yields the id's name in package:type/entry form, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
