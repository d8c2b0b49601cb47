/*
 * Connects the playback_controller layout to typed fields: a play image, a seek bar and a time
 * label under a LinearLayout root. Callers can inflate the layout, where every inflate overload
 * ends in the three-argument form, which calls bind. They can also pass an existing view tree
 * straight to bind. Either way, bind must succeed before any field is read, and it throws as soon
 * as a required child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PlaybackControllerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView playButton;
    @NonNull public final SeekBar progressBar;
    @NonNull public final TextView timeText;

    public PlaybackControllerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView playButton, @NonNull SeekBar progressBar, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.timeText = timeText;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so parent only supplies layout params
        // for the root. Attaching is done by hand on the next line, which needs a non-null parent
        // when attachToParent is true; otherwise addView is called on null.
        View root = inflater.inflate(R.layout.playback_controller, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PlaybackControllerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the view being looked up. When a lookup returns null and the
        // break leaves the block, the code after it knows which view was missing. If several are
        // absent, the first one in lookup order is reported.
        missingId: {
            id = R.id.play_button;
            AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) break missingId;
            id = R.id.progress_bar;
            SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;
            // The cast requires the root view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PlaybackControllerBinding((LinearLayout) rootView, playButton, progressBar, timeText);
        }
        // getResourceName turns the numeric ID back into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
