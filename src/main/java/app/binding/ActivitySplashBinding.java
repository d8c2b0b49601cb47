/*
 * Binds the thirteen required child views of the activity_splash layout to final fields of one
 * holder. They run from the logo and city header, through the weather icon, temperature and unit
 * texts, to the loading text and progress bar. Callers go through either inflate overload, which
 * passes the new root to bind, or call bind on a root inflated elsewhere. bind looks up each child
 * under the root in a fixed order and fails on the first one that is absent, so a returned holder
 * never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView ivLogo;
    @NonNull public final ConstraintLayout headerView;
    @NonNull public final TextView tvCity;
    @NonNull public final ConstraintLayout bodyView;
    @NonNull public final ImageView ivWeather;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvUnit;
    /**
     * footerView, primaryView and secondaryView are held as plain View, so callers need a cast to
     * use any subtype methods on them.
     */
    @NonNull public final View footerView;
    @NonNull public final ConstraintLayout actionLayout;
    @NonNull public final View primaryView;
    @NonNull public final View secondaryView;
    @NonNull public final TextView tvLoading;
    @NonNull public final ProgressBar loadBar;

    /**
     * Stores the views as given without checks; only bind ensures they come from one tree and
     * carry the expected ids.
     */
    public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo, @NonNull ConstraintLayout headerView, @NonNull TextView tvCity, @NonNull ConstraintLayout bodyView, @NonNull ImageView ivWeather, @NonNull TextView tvTemp, @NonNull TextView tvUnit, @NonNull View footerView, @NonNull ConstraintLayout actionLayout, @NonNull View primaryView, @NonNull View secondaryView, @NonNull TextView tvLoading, @NonNull ProgressBar loadBar) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.headerView = headerView;
        this.tvCity = tvCity;
        this.bodyView = bodyView;
        this.ivWeather = ivWeather;
        this.tvTemp = tvTemp;
        this.tvUnit = tvUnit;
        this.footerView = footerView;
        this.actionLayout = actionLayout;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tvLoading = tvLoading;
        this.loadBar = loadBar;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form gives no parent and attaches nothing, which suits a root that is
        // handed straight to an activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false for the inflater; the optional addView below does the attaching
        // instead, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each lookup bail out with a single break instead of nested ifs.
        // Each break comes right after its id is assigned, so id names the failed view when
        // control reaches the throw.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) break missingId;
            id = R.id.header_view;
            ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) break missingId;
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.body_view;
            ConstraintLayout bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) break missingId;
            id = R.id.iv_weather;
            ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) break missingId;
            // These three ids are fetched as View, so a widget of any type at footer_view,
            // primary_view or secondary_view satisfies the lookup.
            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) break missingId;
            id = R.id.action_layout;
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) break missingId;
            id = R.id.primary_view;
            View primaryView = ViewBindings.findChildViewById(rootView, id);
            if (primaryView == null) break missingId;
            id = R.id.secondary_view;
            View secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) break missingId;
            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) break missingId;
            // load_bar is searched last, so a layout missing only this view still runs all twelve
            // earlier lookups before it fails.
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, headerView, tvCity, bodyView, ivWeather, tvTemp, tvUnit, footerView, actionLayout, primaryView, secondaryView, tvLoading, loadBar);
        }
        // getResourceName gives the package:type/name form of the id, which keeps the crash
        // message readable; the numeric id alone would not be.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
