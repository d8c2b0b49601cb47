/*
 * Wraps the layout_common_home_top layout, a LinearLayout root with twelve child views, each held
 * in a final field. The children include card and constraint containers, a nested LinearLayout,
 * text views, a SearchTextSwitcher, an image view and two plain views. Callers get an instance
 * from either inflate overload, which inflates the layout and delegates to bind, or by calling
 * bind on an existing root. bind searches the twelve ids and builds the instance only when every
 * search succeeds; otherwise it throws naming the first id that was not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import com.telrenia.android.localnews.widget.SearchTextSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class StartTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Declared first and passed first to the constructor, but its id is searched last in bind, so
     * field order says nothing about which missing view is reported first.
     */
    @NonNull public final TextView tvRemainNoAdDuration;
    @NonNull public final ImageView ivVip;
    @NonNull public final CardView cardVip;
    @NonNull public final ConstraintLayout clPost;
    @NonNull public final ConstraintLayout clStart;
    @NonNull public final TextView countdownText;
    @NonNull public final TextView ivStartTip;
    @NonNull public final LinearLayout llSearch;
    @NonNull public final View postRedDot;
    @NonNull public final SearchTextSwitcher searchSwitcher;
    @NonNull public final View vRedDot;
    @NonNull public final TextView tvHistoryTip;

    public StartTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRemainNoAdDuration, @NonNull ImageView ivVip, @NonNull CardView cardVip, @NonNull ConstraintLayout clPost, @NonNull ConstraintLayout clStart, @NonNull TextView countdownText, @NonNull TextView ivStartTip, @NonNull LinearLayout llSearch, @NonNull View postRedDot, @NonNull SearchTextSwitcher searchSwitcher, @NonNull View vRedDot, @NonNull TextView tvHistoryTip) {
        this.rootView = rootView;
        this.tvRemainNoAdDuration = tvRemainNoAdDuration;
        this.ivVip = ivVip;
        this.cardVip = cardVip;
        this.clPost = clPost;
        this.clStart = clStart;
        this.countdownText = countdownText;
        this.ivStartTip = ivStartTip;
        this.llSearch = llSearch;
        this.postRedDot = postRedDot;
        this.searchSwitcher = searchSwitcher;
        this.vRedDot = vRedDot;
        this.tvHistoryTip = tvHistoryTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. attachToParent true then adds the root by hand
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_common_home_top, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static StartTipBinding bind(@NonNull View rootView) {
        int id;
        // Search order is card_vip, cl_post, cl_start, countdown_text, iv_start_tip, ll_search,
        // post_red_dot, search_switcher, v_red_dot, tv_history_tip, iv_vip,
        // tv_remain_no_ad_duration. If both iv_vip and card_vip are missing, id is left at
        // card_vip after the first break, so only card_vip is named.
        missingId: {
            id = R.id.card_vip;
            CardView cardVip = ViewBindings.findChildViewById(rootView, id);
            if (cardVip == null) break missingId;
            id = R.id.cl_post;
            ConstraintLayout clPost = ViewBindings.findChildViewById(rootView, id);
            if (clPost == null) break missingId;
            id = R.id.cl_start;
            ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) break missingId;
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) break missingId;
            id = R.id.iv_start_tip;
            TextView ivStartTip = ViewBindings.findChildViewById(rootView, id);
            if (ivStartTip == null) break missingId;
            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) break missingId;
            id = R.id.post_red_dot;
            View postRedDot = ViewBindings.findChildViewById(rootView, id);
            if (postRedDot == null) break missingId;
            id = R.id.search_switcher;
            // The lookup result is cast to SearchTextSwitcher at this assignment. A different view
            // class under search_switcher throws ClassCastException instead of the missing-view
            // message.
            SearchTextSwitcher searchSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (searchSwitcher == null) break missingId;
            id = R.id.v_red_dot;
            View vRedDot = ViewBindings.findChildViewById(rootView, id);
            if (vRedDot == null) break missingId;
            id = R.id.tv_history_tip;
            TextView tvHistoryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTip == null) break missingId;
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) break missingId;
            id = R.id.tv_remain_no_ad_duration;
            TextView tvRemainNoAdDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainNoAdDuration == null) break missingId;
            // Arguments are reordered here to match the constructor, which takes
            // tvRemainNoAdDuration and ivVip before cardVip even though they were looked up last.
            return new StartTipBinding((LinearLayout) rootView, tvRemainNoAdDuration, ivVip, cardVip, clPost, clStart, countdownText, ivStartTip, llSearch, postRedDot, searchSwitcher, vRedDot, tvHistoryTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
