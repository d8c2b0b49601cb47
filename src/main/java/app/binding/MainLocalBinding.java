/*
 * Exposes the views of the main_local layout, including two nested bindings for included
 * sub-layouts. The inflate overloads inflate the layout and forward it to bind, which resolves
 * seven children in a fixed order. For search_layout and tip_layout, bind finds the included view
 * and hands it to that sub-layout's own bind to get a nested binding object. Any other child that
 * is absent makes bind throw, naming the missing ID. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MainLocalBinding implements ViewBinding {
    /**
     * Root of main_local, returned by getRoot. The children and both nested bindings hang under
     * it.
     */
    @NonNull public final android.widget.LinearLayout rootView;
    /**
     * A binding object for an included sub-layout, not a plain view. The search layout's own
     * fields are reached through it.
     */
    @NonNull public final app.binding.LayoutMainLocalSearchBinding searchLayout;
    /**
     * Also a nested binding, built by StartTipBinding.bind from the view found at tip_layout.
     */
    @NonNull public final binding.StartTipBinding tipLayout;
    @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull public final android.widget.ImageView actionAdd;
    @NonNull public final android.widget.ImageView ivWeather;
    @NonNull public final android.widget.TextView tvTemperature;
    @NonNull public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public MainLocalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.binding.LayoutMainLocalSearchBinding searchLayout, @NonNull binding.StartTipBinding tipLayout, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.widget.ImageView actionAdd, @NonNull android.widget.ImageView ivWeather, @NonNull android.widget.TextView tvTemperature, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.tipLayout = tipLayout;
        this.tabLayout = tabLayout;
        this.actionAdd = actionAdd;
        this.ivWeather = ivWeather;
        this.tvTemperature = tvTemperature;
        this.viewPager = viewPager;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. The addView below
        // handles the attach when the caller asks for it.
        View root = inflater.inflate(R.layout.main_local, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MainLocalBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break reports the right view. search_layout is
        // resolved first, so if both includes are absent only search_layout is named.
        missingId: {
            id = R.id.search_layout;
            View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (searchLayoutView == null) break missingId;
            // Calls the nested binding's bind on the include root. Nothing here catches what that
            // call throws, so failures inside the include pass straight out of this method instead
            // of reaching the missing-ID message below.
            app.binding.LayoutMainLocalSearchBinding searchLayout = app.binding.LayoutMainLocalSearchBinding.bind(searchLayoutView);
            id = R.id.tip_layout;
            View tipLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (tipLayoutView == null) break missingId;
            // Runs only after the search layout's binding has been built, so that include is
            // always resolved before this one.
            binding.StartTipBinding tipLayout = binding.StartTipBinding.bind(tipLayoutView);
            id = R.id.tab_layout;
            com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.action_add;
            android.widget.ImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) break missingId;
            id = R.id.iv_weather;
            android.widget.ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_temperature;
            android.widget.TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) break missingId;
            id = R.id.view_pager;
            androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // Every child and both nested bindings exist. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new MainLocalBinding((android.widget.LinearLayout) rootView, searchLayout, tipLayout, tabLayout, actionAdd, ivWeather, tvTemperature, viewPager);
        }
        // Reached only from a break in this method, never from a failure inside a nested bind. The
        // message names the ID that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
