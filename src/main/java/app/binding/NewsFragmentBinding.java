/*
 * Builds a typed holder for the views of the news_fragment layout, either by inflating that layout
 * or by wrapping a view tree that is already inflated. Both inflate overloads end in bind. bind
 * looks up each required child by resource ID in a fixed order, wraps each included sub-layout in
 * its own binding class, and only then calls the constructor with every reference. If a lookup
 * fails, bind stops at that ID and throws, so a returned instance holds a non-null reference in
 * every field. The holder keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import binding.StartTipBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class NewsFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionAdd;
    @NonNull public final LottieAnimationView animationView;
    /**
     * countdown, layoutStartTip and tipSearch share the StartTipBinding type, but each is a
     * separate instance bound to a separate included view, found under its own ID in bind.
     */
    @NonNull public final StartTipBinding countdown;
    @NonNull public final AppCompatImageView ivRedDot;
    @NonNull public final StartTipBinding layoutStartTip;
    @NonNull public final View loadingView;
    @NonNull public final ViewPager2 pager;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView statusText;
    /**
     * tabLayout and tabs are two distinct TabLayout views, found under R.id.tab_layout and
     * R.id.tabs respectively.
     */
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TabLayout tabs;
    @NonNull public final StartTipBinding tipSearch;
    @NonNull public final TopTitleBinding topTitle;
    @NonNull public final LayoutHistoryTipsBinding historyTips;

    /**
     * Only stores the references and does no lookups or checks, so nothing here confirms that the
     * views come from one tree or match the layout; bind is the path that gathers them.
     */
    public NewsFragmentBinding(@NonNull LinearLayout rootView, @NonNull View actionAdd, @NonNull LottieAnimationView animationView, @NonNull StartTipBinding countdown, @NonNull AppCompatImageView ivRedDot, @NonNull StartTipBinding layoutStartTip, @NonNull View loadingView, @NonNull ViewPager2 pager, @NonNull RecyclerView recyclerView, @NonNull TextView statusText, @NonNull TabLayout tabLayout, @NonNull TabLayout tabs, @NonNull StartTipBinding tipSearch, @NonNull TopTitleBinding topTitle, @NonNull LayoutHistoryTipsBinding historyTips) {
        this.rootView = rootView;
        this.actionAdd = actionAdd;
        this.animationView = animationView;
        this.countdown = countdown;
        this.ivRedDot = ivRedDot;
        this.layoutStartTip = layoutStartTip;
        this.loadingView = loadingView;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.tabLayout = tabLayout;
        this.tabs = tabs;
        this.tipSearch = tipSearch;
        this.topTitle = topTitle;
        this.historyTips = historyTips;
    }

    /**
     * Returns the same root view that bind received, typed as the LinearLayout it was cast to.
     */
    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the root's layout attributes are resolved against that parent's
     * LayoutParams whether or not it is attached. If attachToParent is true, parent must be
     * non-null, or parent.addView throws a NullPointerException.
     */
    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards, because with true
        // LayoutInflater returns the parent rather than the inflated root, and bind needs the
        // root.
        View root = inflater.inflate(R.layout.news_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_add;
            View actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) break missingId;
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) break missingId;
            id = R.id.countdown;
            View countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) break missingId;
            // An included layout is bound only after its root view has been found, and
            // StartTipBinding.bind then works inside that subtree alone.
            StartTipBinding countdown = StartTipBinding.bind(countdownView);
            id = R.id.iv_red_dot;
            AppCompatImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivRedDot == null) break missingId;
            id = R.id.layout_start_tip;
            View layoutStartTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutStartTipView == null) break missingId;
            StartTipBinding layoutStartTip = StartTipBinding.bind(layoutStartTipView);
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) break missingId;
            id = R.id.tip_search;
            View tipSearchView = ViewBindings.findChildViewById(rootView, id);
            if (tipSearchView == null) break missingId;
            StartTipBinding tipSearch = StartTipBinding.bind(tipSearchView);
            id = R.id.top_title;
            View topTitleView = ViewBindings.findChildViewById(rootView, id);
            if (topTitleView == null) break missingId;
            TopTitleBinding topTitle = TopTitleBinding.bind(topTitleView);
            id = R.id.history_tips;
            View historyTipsView = ViewBindings.findChildViewById(rootView, id);
            if (historyTipsView == null) break missingId;
            LayoutHistoryTipsBinding historyTips = LayoutHistoryTipsBinding.bind(historyTipsView);
            // Casts to LinearLayout; a root of any other type throws ClassCastException here,
            // after all the child lookups have succeeded.
            return new NewsFragmentBinding((LinearLayout) rootView, actionAdd, animationView, countdown, ivRedDot, layoutStartTip, loadingView, pager, recyclerView, statusText, tabLayout, tabs, tipSearch, topTitle, historyTips);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry form, so
        // a missing pager, for example, yields a message ending in id/pager.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails before any binding object is built, so no partly filled instance can be returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
