/*
 * Binds the safety_map screen layout: a LinearLayout root with twenty required children, two of
 * them nested bindings (header and layoutTop), plus two arrow images looked up separately. inflate
 * builds the tree and passes it to bind, which checks each required id in turn, binds the nested
 * sections through their own bind methods, and constructs the binding; the constructor then
 * fetches the two arrows from the root itself. Any required view missing under the root ends in a
 * NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyMapBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView arrowIcon;
    /**
     * Unlike the other fields, firstArrow and secondArrow are not constructor parameters, and bind
     * never checks them; they are filled by findViewById on the root during construction.
     */
    @NonNull public final AppCompatImageView firstArrow;
    @NonNull public final AppCompatImageView secondArrow;
    @NonNull public final com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd;
    @NonNull public final AppCompatButton btnFull;
    @NonNull public final FrameLayout contentLayout;
    @NonNull public final com.telrenia.android.localnews.widget.SafetyReportGridView gridView;
    /**
     * Sub-binding over the view with id header, giving typed access to that section's own
     * children, such as its city text view.
     */
    @NonNull public final SafetyHeaderBinding header;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final SafetyTopBinding layoutTop;
    @NonNull public final RecyclerView listNews;
    @NonNull public final LinearLayout llDay;
    @NonNull public final LinearLayout llType;
    @NonNull public final NestedScrollView svContent;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvAddWidgetTip;
    /**
     * Top-level city text, a separate field from header.tvCity, though both come from views with
     * the id tv_city.
     */
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvDay;
    @NonNull public final TextView tvMore;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvType;

    public SafetyMapBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrowIcon, @NonNull com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd, @NonNull AppCompatButton btnFull, @NonNull FrameLayout contentLayout, @NonNull com.telrenia.android.localnews.widget.SafetyReportGridView gridView, @NonNull SafetyHeaderBinding header, @NonNull AppCompatImageView ivCover, @NonNull SafetyTopBinding layoutTop, @NonNull RecyclerView listNews, @NonNull LinearLayout llDay, @NonNull LinearLayout llType, @NonNull NestedScrollView svContent, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAddWidgetTip, @NonNull TextView tvCity, @NonNull TextView tvDay, @NonNull TextView tvMore, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        // findViewById searches the root and all its descendants, so these arrows can sit anywhere
        // in the tree, including inside the header or top sections.
        this.firstArrow = rootView.findViewById(R.id.first_arrow);
        this.secondArrow = rootView.findViewById(R.id.second_arrow);
        this.bannerAd = bannerAd;
        this.btnFull = btnFull;
        this.contentLayout = contentLayout;
        this.gridView = gridView;
        this.header = header;
        this.ivCover = ivCover;
        this.layoutTop = layoutTop;
        this.listNews = listNews;
        this.llDay = llDay;
        this.llType = llType;
        this.svContent = svContent;
        this.swipeRefresh = swipeRefresh;
        this.tvAddWidgetTip = tvAddWidgetTip;
        this.tvCity = tvCity;
        this.tvDay = tvDay;
        this.tvMore = tvMore;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params; the view
        // is added to the parent afterwards only when asked.
        View root = inflater.inflate(R.layout.safety_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyMapBinding bind(@NonNull View rootView) {
        int id;
        // The block exits by break as soon as one lookup returns null, leaving id on the missing
        // view's id, and the lookups after it do not run. For example, a layout lacking btn_full
        // fails on the third check, after arrow_icon and banner_ad succeed.
        missingId: {
            id = R.id.arrow_icon;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) break missingId;
            id = R.id.banner_ad;
            com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.btn_full;
            AppCompatButton btnFull = ViewBindings.findChildViewById(rootView, id);
            if (btnFull == null) break missingId;
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.grid_view;
            com.telrenia.android.localnews.widget.SafetyReportGridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) break missingId;
            id = R.id.header;
            // The header is looked up as a plain View first, so a missing header container is
            // reported as R.id.header before its contents are checked.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) break missingId;
            // This nested bind throws its own NullPointerException, naming tv_city, if the header
            // lacks that child; that exception propagates out of this bind unchanged.
            SafetyHeaderBinding header = SafetyHeaderBinding.bind(headerView);
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.layout_top;
            View layoutTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopView == null) break missingId;
            // Same pattern for the top section: the container must exist under the root, then
            // SafetyTopBinding binds its contents.
            SafetyTopBinding layoutTop = SafetyTopBinding.bind(layoutTopView);
            id = R.id.list_news;
            RecyclerView listNews = ViewBindings.findChildViewById(rootView, id);
            if (listNews == null) break missingId;
            id = R.id.ll_day;
            LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
            if (llDay == null) break missingId;
            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) break missingId;
            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_add_widget_tip;
            TextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWidgetTip == null) break missingId;
            id = R.id.tv_city;
            // Both this lookup and the header's own bind use the id tv_city.
            // ViewBindings.findChildViewById walks the root's children in order and returns the
            // first match, so which view this returns depends on the layout's order and can be the
            // header's.
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) break missingId;
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) break missingId;
            // The root cast requires a LinearLayout; the nested bindings are passed in already
            // built.
            return new SafetyMapBinding((LinearLayout) rootView, arrowIcon, bannerAd, btnFull, contentLayout, gridView, header, ivCover, layoutTop, listNews, llDay, llType, svContent, swipeRefresh, tvAddWidgetTip, tvCity, tvDay, tvMore, tvTime, tvTitle, tvType);
        }
        // getResourceName converts the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
