package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DetailActivityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout bannerAd;
    @NonNull public final ConstraintLayout bottomActionView;
    @NonNull public final View bottomBar;
    @NonNull public final ViewStub errorStub;
    @NonNull public final FloatLayoutBinding floatLayout;
    @NonNull public final DetailFooterBinding footer;
    @NonNull public final ProgressBar loadBar;
    @NonNull public final View statusBarView;
    @NonNull public final View topBar;

    public DetailActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerAd, @NonNull ConstraintLayout bottomActionView, @NonNull View bottomBar, @NonNull ViewStub errorStub, @NonNull FloatLayoutBinding floatLayout, @NonNull DetailFooterBinding footer, @NonNull ProgressBar loadBar, @NonNull View statusBarView, @NonNull View topBar) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
        this.bottomActionView = bottomActionView;
        this.bottomBar = bottomBar;
        this.errorStub = errorStub;
        this.floatLayout = floatLayout;
        this.footer = footer;
        this.loadBar = loadBar;
        this.statusBarView = statusBarView;
        this.topBar = topBar;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DetailActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_ad;
            LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.bottom_action_view;
            ConstraintLayout bottomActionView = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionView == null) break missingId;
            id = R.id.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;
            id = R.id.error_stub;
            ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
            if (errorStub == null) break missingId;
            id = R.id.float_layout;
            View floatLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (floatLayoutView == null) break missingId;
            FloatLayoutBinding floatLayout = FloatLayoutBinding.bind(floatLayoutView);
            id = R.id.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) break missingId;
            DetailFooterBinding footer = DetailFooterBinding.bind(footerView);
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) break missingId;
            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) break missingId;
            return new DetailActivityBinding((LinearLayout) rootView, bannerAd, bottomActionView, bottomBar, errorStub, floatLayout, footer, loadBar, statusBarView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
