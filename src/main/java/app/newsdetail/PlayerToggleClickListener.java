/*
 * Play and pause toggle for the news content fragment's ExoPlayer: a playing player is paused,
 * otherwise playback resumes, first rewinding to the start and resetting the progress bar if the
 * position has reached the duration.
 */
package app.newsdetail;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment;

import app.binding.PlaybackControllerBinding;

public final class PlayerToggleClickListener implements View.OnClickListener {
    public final NewsContentFragment fragment;
    public final PlaybackControllerBinding binding;

    public PlayerToggleClickListener(NewsContentFragment newsContentFragment, PlaybackControllerBinding playbackControllerBinding) {
        this.fragment = newsContentFragment;
        this.binding = playbackControllerBinding;
    }

    @Override
    public final void onClick(View view) {

        NewsContentFragment fragment = this.fragment;
        PlaybackControllerBinding binding = this.binding;
        SimpleExoPlayer simpleExoPlayer = fragment.player;
        // With no player the click does nothing.
        if (simpleExoPlayer != null) {
            if (simpleExoPlayer.isPlaying()) {
                simpleExoPlayer.pause();
                return;
            }
            // restart from the beginning once playback has reached the end
            if (simpleExoPlayer.getCurrentPosition() >= simpleExoPlayer.getDuration()) {
                // For example, position 30000 ms with duration 30000 ms seeks to 0 and sets the
                // bar to 0 before play is called.
                simpleExoPlayer.seekTo(0L);
                binding.progressBar.setProgress(0);
            }
            // fragment.player is read again rather than reusing the earlier local, and play is
            // called only if it is still non-null.
            SimpleExoPlayer simpleExoPlayer2 = fragment.player;
            if (simpleExoPlayer2 != null) {
                simpleExoPlayer2.play();
            }
        }
    }
}
