/*
 * Collects the views of the content_layout tree: a list, a scrollbar widget, three Lottie
 * animation views and the image and frame views around them. inflate creates the tree from the
 * layout resource and hands its root to bind, which fetches nine children by ID in a fixed order
 * and builds the binding only if all are present. Callers then reach the views through the public
 * final fields instead of repeated lookups, and the fields never change once set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class ContentLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivVoice;
    @NonNull public final LottieAnimationView lavLoading;
    @NonNull public final FrameLayout layoutVoicePlay;
    /**
     * Field types must match the views in the layout; findChildViewById returns a generic type, so
     * a mismatch shows up as ClassCastException where its result is assigned in bind.
     */
    @NonNull public final RecyclerView listContent;
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final AppCompatImageView playIcon;
    @NonNull public final View playView;
    @NonNull public final LottieAnimationView playingAnimation;
    @NonNull public final StandaloneScrollBar scrollbar;

    public ContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivVoice, @NonNull LottieAnimationView lavLoading, @NonNull FrameLayout layoutVoicePlay, @NonNull RecyclerView listContent, @NonNull LottieAnimationView lottieView, @NonNull AppCompatImageView playIcon, @NonNull View playView, @NonNull LottieAnimationView playingAnimation, @NonNull StandaloneScrollBar scrollbar) {
        this.rootView = rootView;
        this.ivVoice = ivVoice;
        this.lavLoading = lavLoading;
        this.layoutVoicePlay = layoutVoicePlay;
        this.listContent = listContent;
        this.lottieView = lottieView;
        this.playIcon = playIcon;
        this.playView = playView;
        this.playingAnimation = playingAnimation;
        this.scrollbar = scrollbar;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned binding's root stays detached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the inflated root; attachToParent true then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.content_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every missing lookup share one exit: break skips the return and
        // falls through to the error with id still set to the failing ID.
        missingId: {
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) break missingId;
            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) break missingId;
            id = R.id.layout_voice_play;
            FrameLayout layoutVoicePlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoicePlay == null) break missingId;
            id = R.id.list_content;
            RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) break missingId;
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) break missingId;
            id = R.id.play_icon;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) break missingId;
            id = R.id.play_view;
            View playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) break missingId;
            id = R.id.playing_animation;
            LottieAnimationView playingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (playingAnimation == null) break missingId;
            // Checked last, so a missing scrollbar is reported only when the other eight were
            // found.
            id = R.id.scrollbar;
            StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) break missingId;
            // Casting rootView assumes the layout root is a LinearLayout.
            return new ContentLayoutBinding((LinearLayout) rootView, ivVoice, lavLoading, layoutVoicePlay, listContent, lottieView, playIcon, playView, playingAnimation, scrollbar);
        }
        // getResourceName gives the full resource name, e.g. one ending in id/play_view when that
        // view was the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
