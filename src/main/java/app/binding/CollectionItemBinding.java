/*
 * Binds the collection_item layout, a LinearLayout root holding 27 required children: action
 * areas, icons, Lottie animation views, a media PlayerView, a WebView, a seekbar view and many
 * text labels. inflate builds the tree and hands it to bind, which resolves the children one by
 * one in a fixed order and stops at the first absent id with a NullPointerException naming it.
 * Only when all 27 are found does it call the 28-argument constructor, so every field of a
 * returned binding is non-null. The class only holds references and sets no listeners or content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class CollectionItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The five action fields, commonAction and seekbar are typed as plain View, so any view class
     * with their ids passes the lookup; callers get no subclass methods without casting.
     */
    @NonNull public final View actionCollection;
    @NonNull public final View actionComment;
    @NonNull public final View actionLike;
    @NonNull public final View actionMore;
    @NonNull public final View actionShare;
    @NonNull public final View commonAction;
    /**
     * The image fields use AppCompatImageView except ivMedia, which is an AvatarView from the
     * app's widget package.
     */
    @NonNull public final AppCompatImageView ivCollection;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final AppCompatImageView ivLike;
    @NonNull public final AvatarView ivMedia;
    @NonNull public final TextView labelLike;
    /**
     * Five Lottie views are held separately; which ones play is left to callers.
     */
    @NonNull public final LottieAnimationView lottieCollection;
    @NonNull public final LottieAnimationView lottieLike;
    @NonNull public final LottieAnimationView lottieLoading;
    @NonNull public final LottieAnimationView lottiePause;
    @NonNull public final LottieAnimationView lottiePlay;
    /**
     * The media3 PlayerView found under R.id.player_view; this class attaches no player to it.
     */
    @NonNull public final PlayerView playerView;
    /**
     * A FrameLayout inside the layout, distinct from the LinearLayout held in rootView.
     */
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final View seekbar;
    /**
     * Eight TextView fields share one type, as do the seven plain View and five Lottie fields, so
     * their order in the constructor is what ties each view to its field.
     */
    @NonNull public final TextView tvCollection;
    @NonNull public final TextView tvComment;
    @NonNull public final TextView tvLike;
    @NonNull public final TextView tvMedia;
    @NonNull public final TextView tvShare;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;
    /**
     * The WebView under R.id.web_view is held as found; no settings or content are applied here.
     */
    @NonNull public final WebView webView;

    /**
     * Parameters must follow the field order; two same-typed arguments swapped in the call from
     * bind would compile and bind the wrong views.
     */
    public CollectionItemBinding(@NonNull LinearLayout rootView, @NonNull View actionCollection, @NonNull View actionComment, @NonNull View actionLike, @NonNull View actionMore, @NonNull View actionShare, @NonNull View commonAction, @NonNull AppCompatImageView ivCollection, @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivLike, @NonNull AvatarView ivMedia, @NonNull TextView labelLike, @NonNull LottieAnimationView lottieCollection, @NonNull LottieAnimationView lottieLike, @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottiePause, @NonNull LottieAnimationView lottiePlay, @NonNull PlayerView playerView, @NonNull FrameLayout rootLayout, @NonNull View seekbar, @NonNull TextView tvCollection, @NonNull TextView tvComment, @NonNull TextView tvLike, @NonNull TextView tvMedia, @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.actionCollection = actionCollection;
        this.actionComment = actionComment;
        this.actionLike = actionLike;
        this.actionMore = actionMore;
        this.actionShare = actionShare;
        this.commonAction = commonAction;
        this.ivCollection = ivCollection;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.ivMedia = ivMedia;
        this.labelLike = labelLike;
        this.lottieCollection = lottieCollection;
        this.lottieLike = lottieLike;
        this.lottieLoading = lottieLoading;
        this.lottiePause = lottiePause;
        this.lottiePlay = lottiePlay;
        this.playerView = playerView;
        this.rootLayout = rootLayout;
        this.seekbar = seekbar;
        this.tvCollection = tvCollection;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
        this.tvMedia = tvMedia;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the returned view, which bind casts to
        // LinearLayout; attaching is done on the next line when asked.
        View root = inflater.inflate(R.layout.collection_item, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CollectionItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; each break leaves id at the failed lookup, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.action_collection;
            View actionCollection = ViewBindings.findChildViewById(rootView, id);
            if (actionCollection == null) break missingId;
            id = R.id.action_comment;
            View actionComment = ViewBindings.findChildViewById(rootView, id);
            if (actionComment == null) break missingId;
            id = R.id.action_like;
            View actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) break missingId;
            id = R.id.action_more;
            View actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) break missingId;
            id = R.id.action_share;
            View actionShare = ViewBindings.findChildViewById(rootView, id);
            if (actionShare == null) break missingId;
            id = R.id.common_action;
            View commonAction = ViewBindings.findChildViewById(rootView, id);
            if (commonAction == null) break missingId;
            id = R.id.iv_collection;
            AppCompatImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivCollection == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) break missingId;
            id = R.id.iv_media;
            // An AvatarView is expected here; a different view class under iv_media throws
            // ClassCastException at this assignment rather than the missing-view error.
            AvatarView ivMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivMedia == null) break missingId;
            id = R.id.label_like;
            TextView labelLike = ViewBindings.findChildViewById(rootView, id);
            if (labelLike == null) break missingId;
            id = R.id.lottie_collection;
            LottieAnimationView lottieCollection = ViewBindings.findChildViewById(rootView, id);
            if (lottieCollection == null) break missingId;
            id = R.id.lottie_like;
            LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
            if (lottieLike == null) break missingId;
            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) break missingId;
            id = R.id.lottie_pause;
            LottieAnimationView lottiePause = ViewBindings.findChildViewById(rootView, id);
            if (lottiePause == null) break missingId;
            id = R.id.lottie_play;
            LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
            if (lottiePlay == null) break missingId;
            id = R.id.player_view;
            // The lookup succeeds with any PlayerView under this id; playback setup is not done in
            // this class.
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;
            id = R.id.root_layout;
            // The lookup does not match the root itself, so root_layout must be on a descendant.
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) break missingId;
            id = R.id.seekbar;
            // Any View class passes here, since seekbar is typed as plain View.
            View seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) break missingId;
            id = R.id.tv_collection;
            TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) break missingId;
            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) break missingId;
            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) break missingId;
            id = R.id.tv_media;
            TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) break missingId;
            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            // Example: if tv_share is missing, the first 23 lookups succeed, id is R.id.tv_share
            // at this break, and tv_time, tv_title and web_view are never looked up.
            if (tvShare == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            // The 27th and last lookup; passing it means every child was found.
            if (webView == null) break missingId;
            // Arguments follow the constructor's parameter order exactly, root first.
            return new CollectionItemBinding((LinearLayout) rootView, actionCollection, actionComment, actionLike, actionMore, actionShare, commonAction, ivCollection, ivCover, ivLike, ivMedia, labelLike, lottieCollection, lottieLike, lottieLoading, lottiePause, lottiePlay, playerView, rootLayout, seekbar, tvCollection, tvComment, tvLike, tvMedia, tvShare, tvTime, tvTitle, webView);
        }
        // Converts the failed id to its package:id/name form, e.g. ending in id/web_view if only
        // the WebView was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
