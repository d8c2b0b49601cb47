/*
 * Builds a typed holder for the activity_news_link layout. bind requires eight child views,
 * including an included action menu wrapped in ActionMenuBinding, and hands them to the
 * constructor. The constructor stores them, then fills four more fields by searching the root with
 * findViewById and makes bottomActionView a second name for interactionView. A missing required ID
 * stops bind with an exception naming it. The four constructor-filled fields take part in neither
 * the required lookups nor the missing-ID message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.ui.ad.BannerAdContainer;
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import databinding.ActionMenuBinding;

public final class NewsLinkBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ActionMenuBinding actionMenu;
    @NonNull public final Button actionMoreNews;
    @NonNull public final BannerAdContainer bannerAd;
    @NonNull public final LinearLayout content;
    @NonNull public final FrameLayout flContent;
    @NonNull public final InteractionCommentView interactionView;
    @NonNull public final ProgressBar loadBar;
    @NonNull public final ViewStub stubError;
    @NonNull public final InteractionCommentView bottomActionView;
    @NonNull public final BottomBarBinding bottomBar;
    @NonNull public final ContentLoadingProgressBar loadingView;
    @NonNull public final View pcAiSummary;
    @NonNull public final View tipLayout;

    /**
     * Takes only the nine views that bind gathers; the remaining fields are set inside the
     * constructor itself, so building an instance also performs those four extra searches of
     * rootView.
     */
    public NewsLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ActionMenuBinding actionMenu, @NonNull Button actionMoreNews, @NonNull BannerAdContainer bannerAd, @NonNull LinearLayout content, @NonNull FrameLayout flContent, @NonNull InteractionCommentView interactionView, @NonNull ProgressBar loadBar, @NonNull ViewStub stubError) {
        this.rootView = rootView;
        this.actionMenu = actionMenu;
        this.actionMoreNews = actionMoreNews;
        this.bannerAd = bannerAd;
        this.content = content;
        this.flContent = flContent;
        this.interactionView = interactionView;
        this.loadBar = loadBar;
        this.stubError = stubError;
        // The page's one like and comment bar, under both of its names.
        this.bottomActionView = interactionView;
        // R.id.bottom_bar is looked up with findViewById on the root and passed to
        // BottomBarBinding.bind directly; it is not among the IDs bind checks before construction.
        this.bottomBar = BottomBarBinding.bind(rootView.findViewById(R.id.bottom_bar));
        // loadingView, pcAiSummary and tipLayout hold whatever findViewById returns for their IDs.
        // findViewById also checks the root itself, unlike the child lookups in bind.
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.pcAiSummary = rootView.findViewById(R.id.pc_ai_summary);
        this.tipLayout = rootView.findViewById(R.id.tip_layout);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or parent.addView throws a
     * NullPointerException; false is passed to the inflater so that it returns the inflated root,
     * not the parent.
     */
    @NonNull
    public static NewsLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_news_link, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsLinkBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first required view that
        // was absent, in the order listed below.
        missingId: {
            id = R.id.action_menu;
            View actionMenuView = ViewBindings.findChildViewById(rootView, id);
            if (actionMenuView == null) break missingId;
            // The action menu is wrapped only after its root view has been found;
            // ActionMenuBinding.bind then works within that subtree.
            ActionMenuBinding actionMenu = ActionMenuBinding.bind(actionMenuView);
            id = R.id.action_more_news;
            Button actionMoreNews = ViewBindings.findChildViewById(rootView, id);
            if (actionMoreNews == null) break missingId;
            id = R.id.banner_ad;
            BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) break missingId;
            id = R.id.interaction_view;
            InteractionCommentView interactionView = ViewBindings.findChildViewById(rootView, id);
            if (interactionView == null) break missingId;
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            id = R.id.stub_error;
            // Holds the stub itself. ViewStub.inflate replaces the stub in the hierarchy, so after
            // inflation this field still refers to the stub, not to the inflated error view.
            ViewStub stubError = ViewBindings.findChildViewById(rootView, id);
            if (stubError == null) break missingId;
            // Casts the root to ConstraintLayout; a tree with another root type throws
            // ClassCastException after all eight lookups have succeeded.
            return new NewsLinkBinding((ConstraintLayout) rootView, actionMenu, actionMoreNews, bannerAd, content, flContent, interactionView, loadBar, stubError);
        }
        // getResourceName gives the package:id/entry form, so a missing load bar, for example,
        // yields a message ending in id/load_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
