/*
 * Binds the item_nor_post_default layout to fifteen required child views, including a card, text
 * labels, a cover image container, quote news and video views, a RecyclerView and top and
 * interaction views, stored in public final fields with the root LinearLayout. inflate inflates
 * the layout unattached, attaches it only when asked and passes the root to bind. bind finds each
 * child by id in a fixed order and returns a full binding or throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telrenia.android.localnews.widget.CoverImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNorPostDefaultBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardListImgContent;
    @NonNull public final TextView cityName;
    @NonNull public final ConstraintLayout clQuote;
    @NonNull public final TextView content;
    /**
     * dot is typed as plain View, so anything beyond View methods needs a cast.
     */
    @NonNull public final View dot;
    @NonNull public final AppCompatImageView icLocation;
    @NonNull public final CoverImageView imgContainer;
    @NonNull public final TextView publishTime;
    @NonNull public final TextView subjectName;
    @NonNull public final TextView tvMoreImg;
    @NonNull public final com.telrenia.android.localnews.widget.post.QuoteNewsView viewQuoteNews;
    @NonNull public final com.telrenia.android.localnews.widget.post.QuoteVideoView viewQuoteVideo;
    @NonNull public final RecyclerView subjectList;
    @NonNull public final com.telrenia.android.localnews.widget.NewListItemTopView postInfo;
    @NonNull public final com.telrenia.android.localnews.widget.interaction.InteractionCommentView likeShare;

    public ItemNorPostDefaultBinding(@NonNull LinearLayout rootView, @NonNull CardView cardListImgContent, @NonNull TextView cityName, @NonNull ConstraintLayout clQuote, @NonNull TextView content, @NonNull View dot, @NonNull AppCompatImageView icLocation, @NonNull CoverImageView imgContainer, @NonNull TextView publishTime, @NonNull TextView subjectName, @NonNull TextView tvMoreImg, @NonNull com.telrenia.android.localnews.widget.post.QuoteNewsView viewQuoteNews, @NonNull com.telrenia.android.localnews.widget.post.QuoteVideoView viewQuoteVideo, @NonNull RecyclerView subjectList, @NonNull com.telrenia.android.localnews.widget.NewListItemTopView postInfo, @NonNull com.telrenia.android.localnews.widget.interaction.InteractionCommentView likeShare) {
        this.rootView = rootView;
        this.cardListImgContent = cardListImgContent;
        this.cityName = cityName;
        this.clQuote = clQuote;
        this.content = content;
        this.dot = dot;
        this.icLocation = icLocation;
        this.imgContainer = imgContainer;
        this.publishTime = publishTime;
        this.subjectName = subjectName;
        this.tvMoreImg = tvMoreImg;
        this.viewQuoteNews = viewQuoteNews;
        this.viewQuoteVideo = viewQuoteVideo;
        this.subjectList = subjectList;
        this.postInfo = postInfo;
        this.likeShare = likeShare;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorPostDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNorPostDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attaching is done separately on the next line.
        View root = inflater.inflate(R.layout.item_nor_post_default, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNorPostDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this labeled block to the error path with id still set to
        // the id being searched.
        missingId: {
            // id is set before each lookup in field order; if both cl_quote and subject_list are
            // missing, the break happens at cl_quote and only cl_quote is named.
            id = R.id.card_list_img_content;
            CardView cardListImgContent = ViewBindings.findChildViewById(rootView, id);
            if (cardListImgContent == null) break missingId;
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.cl_quote;
            ConstraintLayout clQuote = ViewBindings.findChildViewById(rootView, id);
            if (clQuote == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.img_container;
            // The generic lookup result is cast on assignment, so a view with img_container that
            // is not a CoverImageView throws ClassCastException rather than the missing-view
            // exception.
            CoverImageView imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) break missingId;
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            id = R.id.subject_name;
            TextView subjectName = ViewBindings.findChildViewById(rootView, id);
            if (subjectName == null) break missingId;
            id = R.id.tv_more_img;
            TextView tvMoreImg = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreImg == null) break missingId;
            id = R.id.view_quote_news;
            com.telrenia.android.localnews.widget.post.QuoteNewsView viewQuoteNews = ViewBindings.findChildViewById(rootView, id);
            if (viewQuoteNews == null) break missingId;
            id = R.id.view_quote_video;
            com.telrenia.android.localnews.widget.post.QuoteVideoView viewQuoteVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewQuoteVideo == null) break missingId;
            // subject_list, post_info and like_share are the last three checked; a missing
            // like_share is only detected after all fourteen earlier lookups succeed.
            id = R.id.subject_list;
            RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
            if (subjectList == null) break missingId;
            id = R.id.post_info;
            com.telrenia.android.localnews.widget.NewListItemTopView postInfo = ViewBindings.findChildViewById(rootView, id);
            if (postInfo == null) break missingId;
            id = R.id.like_share;
            com.telrenia.android.localnews.widget.interaction.InteractionCommentView likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) break missingId;
            // cityName, content, publishTime, subjectName and tvMoreImg are all TextView, so
            // swapping their positions here would still compile; the order must match the
            // constructor parameters, and the root cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new ItemNorPostDefaultBinding((LinearLayout) rootView, cardListImgContent, cityName, clQuote, content, dot, icLocation, imgContainer, publishTime, subjectName, tvMoreImg, viewQuoteNews, viewQuoteVideo, subjectList, postInfo, likeShare);
        }
        // Resolves the failing numeric id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
