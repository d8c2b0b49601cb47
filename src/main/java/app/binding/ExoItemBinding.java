/*
 * Binds the exo_video_item layout: a LinearLayout root holding a media3 PlayerView, three Lottie
 * animations, a cover image, a SeekBarModeView, a progress bar, a time label, plain marker views,
 * and two included layouts wrapped in their own bindings. inflate builds the tree, and bind walks
 * the IDs one by one, failing on the first absent view, then passes everything to the constructor.
 * The two nested bindings are created from the included roots during that walk, so callers reach
 * their children through commonAction and controls rather than through this class.
 */
package app.binding;

import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.SeekBarModeView;

public final class ExoItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LottieAnimationView lottieLoading;
    @NonNull public final PlayerView playerView;
    /**
     * Nested binding over the view found at R.id.common_action, built by
     * CollectionItemBinding.bind during this class's bind.
     */
    @NonNull public final CollectionItemBinding commonAction;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final View lineView;
    @NonNull public final LottieAnimationView lottiePause;
    @NonNull public final LottieAnimationView lottiePlay;
    @NonNull public final SeekBarModeView seekbar;
    @NonNull public final View videoView;
    @NonNull public final TextView tvTime;
    @NonNull public final View seekNavLine;
    /**
     * Nested binding over the view at R.id.controls, produced by VideoControlsBinding.bind.
     */
    @NonNull public final VideoControlsBinding controls;
    @NonNull public final ProgressBar progressBar;

    public ExoItemBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieLoading, @NonNull PlayerView playerView, @NonNull CollectionItemBinding commonAction, @NonNull AppCompatImageView ivCover, @NonNull View lineView, @NonNull LottieAnimationView lottiePause, @NonNull LottieAnimationView lottiePlay, @NonNull SeekBarModeView seekbar, @NonNull View videoView, @NonNull TextView tvTime, @NonNull View seekNavLine, @NonNull VideoControlsBinding controls, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.lottieLoading = lottieLoading;
        this.playerView = playerView;
        this.commonAction = commonAction;
        this.ivCover = ivCover;
        this.lineView = lineView;
        this.lottiePause = lottiePause;
        this.lottiePlay = lottiePlay;
        this.seekbar = seekbar;
        this.videoView = videoView;
        this.tvTime = tvTime;
        this.seekNavLine = seekNavLine;
        this.controls = controls;
        this.progressBar = progressBar;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.exo_video_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ExoItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception below can name the view whose absence
        // broke out of the block.
        int id;
        missingId: {
            id = R.id.common_action;
            View commonActionView = ViewBindings.findChildViewById(rootView, id);
            if (commonActionView == null) break missingId;
            // The included root is bound right after it is found and before any later lookup, so
            // its nested binding is created at this point in the walk.
            CollectionItemBinding commonAction = CollectionItemBinding.bind(commonActionView);
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) break missingId;
            id = R.id.lottie_pause;
            LottieAnimationView lottiePause = ViewBindings.findChildViewById(rootView, id);
            if (lottiePause == null) break missingId;
            id = R.id.lottie_play;
            LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
            if (lottiePlay == null) break missingId;
            id = R.id.seekbar;
            SeekBarModeView seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) break missingId;
            id = R.id.video_view;
            View videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.seek_nav_line;
            View seekNavLine = ViewBindings.findChildViewById(rootView, id);
            if (seekNavLine == null) break missingId;
            id = R.id.controls;
            View controlsView = ViewBindings.findChildViewById(rootView, id);
            if (controlsView == null) break missingId;
            // Same pattern as commonAction: the included root must exist first, then
            // VideoControlsBinding.bind wraps it.
            VideoControlsBinding controls = VideoControlsBinding.bind(controlsView);
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            // player_view and lottie_loading are looked up last, even though they come first in
            // the constructor. If both are present but progress_bar is missing, the exception
            // names progress_bar, since that lookup runs earlier.
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;
            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) break missingId;
            // The arguments follow the constructor order, not the lookup order. Several parameters
            // share a type (three View, three LottieAnimationView), so swapping two would still
            // compile and bind the wrong view.
            return new ExoItemBinding((LinearLayout) rootView, lottieLoading, playerView, commonAction, ivCover, lineView, lottiePause, lottiePlay, seekbar, videoView, tvTime, seekNavLine, controls, progressBar);
        }
        // Only reached by a break. getResourceName expands the numeric id into its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
