package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import databinding.ItemNewsDetailStyleCompactBinding;

public final class ItemNewsParagraphContentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionSource;
    @NonNull public final AppCompatImageView clDefImg;
    @NonNull public final View commentView;
    @NonNull public final ConstraintLayout header;
    @NonNull public final AppCompatImageView imageSource;
    @NonNull public final View interactionView;
    @NonNull public final AppCompatImageView ivAngry;
    @NonNull public final AppCompatImageView ivHappy;
    @NonNull public final AppCompatImageView ivLike;
    @NonNull public final AppCompatImageView ivSurprise;
    @NonNull public final AppCompatImageView ivSweat;
    @NonNull public final FrameLayout layoutComments;
    @NonNull public final ItemNewsDetailStyleCompactBinding layoutNews;
    @NonNull public final View line;
    @NonNull public final LinearLayout llSeeFull;
    @NonNull public final View moreContent;
    @NonNull public final View newsContent;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final TextView newsTitle;
    @NonNull public final View playYoutubeVideo;
    @NonNull public final RecyclerView relateNews;
    @NonNull public final RecyclerView rvVideos;
    @NonNull public final AppCompatImageView sourceImage;
    @NonNull public final RecyclerView tags;
    @NonNull public final TextView title;
    @NonNull public final TextView tvSeeFull;
    @NonNull public final TextView tvTitle;
    @NonNull public final FrameLayout voiceViewContainer;
    @NonNull public final WebView webView;

    public ItemNewsParagraphContentBinding(@NonNull LinearLayout rootView, @NonNull TextView actionSource, @NonNull AppCompatImageView clDefImg, @NonNull View commentView, @NonNull ConstraintLayout header, @NonNull AppCompatImageView imageSource, @NonNull View interactionView, @NonNull AppCompatImageView ivAngry, @NonNull AppCompatImageView ivHappy, @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivSurprise, @NonNull AppCompatImageView ivSweat, @NonNull FrameLayout layoutComments, @NonNull ItemNewsDetailStyleCompactBinding layoutNews, @NonNull View line, @NonNull LinearLayout llSeeFull, @NonNull View moreContent, @NonNull View newsContent, @NonNull AppCompatImageView newsImage, @NonNull TextView newsTitle, @NonNull View playYoutubeVideo, @NonNull RecyclerView relateNews, @NonNull RecyclerView rvVideos, @NonNull AppCompatImageView sourceImage, @NonNull RecyclerView tags, @NonNull TextView title, @NonNull TextView tvSeeFull, @NonNull TextView tvTitle, @NonNull FrameLayout voiceViewContainer, @NonNull WebView webView) {
        this.rootView = rootView;
        this.actionSource = actionSource;
        this.clDefImg = clDefImg;
        this.commentView = commentView;
        this.header = header;
        this.imageSource = imageSource;
        this.interactionView = interactionView;
        this.ivAngry = ivAngry;
        this.ivHappy = ivHappy;
        this.ivLike = ivLike;
        this.ivSurprise = ivSurprise;
        this.ivSweat = ivSweat;
        this.layoutComments = layoutComments;
        this.layoutNews = layoutNews;
        this.line = line;
        this.llSeeFull = llSeeFull;
        this.moreContent = moreContent;
        this.newsContent = newsContent;
        this.newsImage = newsImage;
        this.newsTitle = newsTitle;
        this.playYoutubeVideo = playYoutubeVideo;
        this.relateNews = relateNews;
        this.rvVideos = rvVideos;
        this.sourceImage = sourceImage;
        this.tags = tags;
        this.title = title;
        this.tvSeeFull = tvSeeFull;
        this.tvTitle = tvTitle;
        this.voiceViewContainer = voiceViewContainer;
        this.webView = webView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsParagraphContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_paragraph_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsParagraphContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_source;
            TextView actionSource = ViewBindings.findChildViewById(rootView, id);
            if (actionSource == null) break missingId;
            id = R.id.cl_def_img;
            AppCompatImageView clDefImg = ViewBindings.findChildViewById(rootView, id);
            if (clDefImg == null) break missingId;
            id = R.id.comment_view;
            View commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) break missingId;
            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.image_source;
            AppCompatImageView imageSource = ViewBindings.findChildViewById(rootView, id);
            if (imageSource == null) break missingId;
            id = R.id.interaction_view;
            View interactionView = ViewBindings.findChildViewById(rootView, id);
            if (interactionView == null) break missingId;
            id = R.id.iv_angry;
            AppCompatImageView ivAngry = ViewBindings.findChildViewById(rootView, id);
            if (ivAngry == null) break missingId;
            id = R.id.iv_happy;
            AppCompatImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
            if (ivHappy == null) break missingId;
            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) break missingId;
            id = R.id.iv_surprise;
            AppCompatImageView ivSurprise = ViewBindings.findChildViewById(rootView, id);
            if (ivSurprise == null) break missingId;
            id = R.id.iv_sweat;
            AppCompatImageView ivSweat = ViewBindings.findChildViewById(rootView, id);
            if (ivSweat == null) break missingId;
            id = R.id.layout_comments;
            FrameLayout layoutComments = ViewBindings.findChildViewById(rootView, id);
            if (layoutComments == null) break missingId;
            id = R.id.layout_news;
            View layoutNewsView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNewsView == null) break missingId;
            ItemNewsDetailStyleCompactBinding layoutNews = ItemNewsDetailStyleCompactBinding.bind(layoutNewsView);
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.ll_see_full;
            LinearLayout llSeeFull = ViewBindings.findChildViewById(rootView, id);
            if (llSeeFull == null) break missingId;
            id = R.id.more_content;
            View moreContent = ViewBindings.findChildViewById(rootView, id);
            if (moreContent == null) break missingId;
            id = R.id.news_content;
            View newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.play_youtube_video;
            View playYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
            if (playYoutubeVideo == null) break missingId;
            id = R.id.relate_news;
            RecyclerView relateNews = ViewBindings.findChildViewById(rootView, id);
            if (relateNews == null) break missingId;
            id = R.id.rv_videos;
            RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvVideos == null) break missingId;
            id = R.id.source_image;
            AppCompatImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
            if (sourceImage == null) break missingId;
            id = R.id.tags;
            RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.tv_see_full;
            TextView tvSeeFull = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeFull == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.voice_view_container;
            FrameLayout voiceViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (voiceViewContainer == null) break missingId;
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            return new ItemNewsParagraphContentBinding((LinearLayout) rootView, actionSource, clDefImg, commentView, header, imageSource, interactionView, ivAngry, ivHappy, ivLike, ivSurprise, ivSweat, layoutComments, layoutNews, line, llSeeFull, moreContent, newsContent, newsImage, newsTitle, playYoutubeVideo, relateNews, rvVideos, sourceImage, tags, title, tvSeeFull, tvTitle, voiceViewContainer, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
