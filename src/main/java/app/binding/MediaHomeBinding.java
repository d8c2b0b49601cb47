/*
 * Collects the views of the media_home layout, including a nested header whose own views are bound
 * through MediaHeaderBinding. inflate produces the layout root and passes it to bind, which looks
 * up each required child in the order listed and stops at the first one that is absent, throwing
 * with its resource name. The header child is found here as a plain View and then handed to
 * MediaHeaderBinding.bind. A missing view inside the header is therefore reported by that class
 * before the remaining views here are checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MediaHomeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ImageView actionRightMainMenu;
    @NonNull public final View anchor;
    @NonNull public final FrameLayout appBarLayout;
    @NonNull public final AppCompatImageView ivBack;
    /**
     * A binding for the included header rather than a raw view; its getRoot is the view found
     * under ll_header.
     */
    @NonNull public final MediaHeaderBinding llHeader;

    /**
     * Parameter order differs from the lookup order in bind, with viewPager and tabLayout first;
     * when adding views, keep the constructor call in bind matched to this order.
     */
    public MediaHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull ImageView actionRightMainMenu, @NonNull View anchor, @NonNull FrameLayout appBarLayout, @NonNull AppCompatImageView ivBack, @NonNull MediaHeaderBinding llHeader) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.actionRightMainMenu = actionRightMainMenu;
        this.anchor = anchor;
        this.appBarLayout = appBarLayout;
        this.ivBack = ivBack;
        this.llHeader = llHeader;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout parameters until addView runs on the
        // next line; attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.media_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MediaHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_right_main_menu;
            ImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightMainMenu == null) break missingId;
            id = R.id.anchor;
            View anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) break missingId;
            id = R.id.app_bar_layout;
            FrameLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) break missingId;
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.ll_header;
            View llHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderView == null) break missingId;
            // Binds the header's children at once. If one is missing, MediaHeaderBinding throws
            // with that child's id, and if the header root is not a LinearLayout the cast there
            // fails; either happens before tab_layout or view_pager are looked up.
            MediaHeaderBinding llHeader = MediaHeaderBinding.bind(llHeaderView);
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new MediaHomeBinding((LinearLayout) rootView, viewPager, tabLayout, actionRightMainMenu, anchor, appBarLayout, ivBack, llHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
