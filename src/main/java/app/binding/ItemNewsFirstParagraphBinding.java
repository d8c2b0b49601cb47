/*
 * Binds the item_news_first_paragraph layout: inflate inflates it, attaches it only on request,
 * and hands the root to bind, which looks up eight required child views by id and stores them with
 * the root in public final fields. The lookups run in a fixed order and stop at the first view
 * that is missing, throwing a NullPointerException that names its resource, so a binding that is
 * returned always holds every view. Callers then read the fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

public final class ItemNewsFirstParagraphBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final NewsCommonFirstParagraphView header;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final AppCompatImageView playYoutubeVideo;
    @NonNull public final TextView imageSource;
    @NonNull public final TextView newsContent;
    @NonNull public final LinearLayout llSeeFull;
    @NonNull public final TextView tvSeeFull;
    @NonNull public final FrameLayout voiceViewContainer;

    public ItemNewsFirstParagraphBinding(@NonNull LinearLayout rootView, @NonNull NewsCommonFirstParagraphView header, @NonNull AppCompatImageView newsImage, @NonNull AppCompatImageView playYoutubeVideo, @NonNull TextView imageSource, @NonNull TextView newsContent, @NonNull LinearLayout llSeeFull, @NonNull TextView tvSeeFull, @NonNull FrameLayout voiceViewContainer) {
        this.rootView = rootView;
        this.header = header;
        this.newsImage = newsImage;
        this.playYoutubeVideo = playYoutubeVideo;
        this.imageSource = imageSource;
        this.newsContent = newsContent;
        this.llSeeFull = llSeeFull;
        this.tvSeeFull = tvSeeFull;
        this.voiceViewContainer = voiceViewContainer;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsFirstParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsFirstParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false, leaving attachment to the
        // caller.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemNewsFirstParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_first_paragraph, parent, false);
        // attachToParent true requires a non-null parent; otherwise this addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsFirstParagraphBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, with id
        // still holding the id being looked up.
        missingId: {
            // id is assigned before each lookup so that after a break it names the missing view;
            // with both header and news_image absent, the break happens at header and only header
            // is reported.
            id = R.id.header;
            NewsCommonFirstParagraphView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.play_youtube_video;
            AppCompatImageView playYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
            if (playYoutubeVideo == null) break missingId;
            id = R.id.image_source;
            TextView imageSource = ViewBindings.findChildViewById(rootView, id);
            if (imageSource == null) break missingId;
            id = R.id.news_content;
            TextView newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) break missingId;
            id = R.id.ll_see_full;
            LinearLayout llSeeFull = ViewBindings.findChildViewById(rootView, id);
            if (llSeeFull == null) break missingId;
            id = R.id.tv_see_full;
            TextView tvSeeFull = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeFull == null) break missingId;
            id = R.id.voice_view_container;
            FrameLayout voiceViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (voiceViewContainer == null) break missingId;
            // Reached only when all eight lookups found a view; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ItemNewsFirstParagraphBinding((LinearLayout) rootView, header, newsImage, playYoutubeVideo, imageSource, newsContent, llSeeFull, tvSeeFull, voiceViewContainer);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
