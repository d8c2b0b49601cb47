/*
 * Gives typed access to the activity_news_detail layout and to two nested bindings inside it. bind
 * checks four required children in order and throws a NullPointerException naming the first
 * missing id. The constructor then resolves five more views itself with findViewById: three plain
 * views and the roots of two nested layouts, each handed to that nested binding's bind. Those five
 * are not checked by bind, so they do not affect the missing-id error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.DetailFooterBinding;
import app.binding.FloatLayoutBinding;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.LikeShareView;

public final class ActivityNewsDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FragmentContainerView fragmentContainerView;
    @NonNull public final LikeShareView likeShareView;
    @NonNull public final ProgressBar loadBar;
    @NonNull public final LinearLayout rlAd;
    /**
     * bottomBar, statusBarView and topBar are set in the constructor rather than passed in, so
     * their lookups are not covered by the missing-id check in bind.
     */
    @NonNull public final View bottomBar;
    /**
     * floatLayout and footer are bindings for nested layouts, built from the views found under
     * float_layout and footer.
     */
    @NonNull public final FloatLayoutBinding floatLayout;
    @NonNull public final DetailFooterBinding footer;
    @NonNull public final View statusBarView;
    @NonNull public final View topBar;

    /**
     * Only the four views checked in bind are parameters; the other five fields are derived from
     * rootView inside this constructor.
     */
    public ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainerView, @NonNull LikeShareView likeShareView, @NonNull ProgressBar loadBar, @NonNull LinearLayout rlAd) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
        this.likeShareView = likeShareView;
        this.loadBar = loadBar;
        this.rlAd = rlAd;
        // findViewById searches the whole tree under rootView, including rootView itself.
        this.bottomBar = rootView.findViewById(R.id.bottom_bar);
        // The nested bindings are built only after the four parameter fields are set, and each
        // gets its own root view to bind against.
        this.floatLayout = FloatLayoutBinding.bind(rootView.findViewById(R.id.float_layout));
        this.footer = DetailFooterBinding.bind(rootView.findViewById(R.id.footer));
        this.statusBarView = rootView.findViewById(R.id.status_bar_view);
        this.topBar = rootView.findViewById(R.id.top_bar);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout parameters; the
        // addView below attaches on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
        int id;
        // Only these four ids can cause the missing-id exception. If fragment_container_view,
        // like_share_view and load_bar are found but rl_ad is not, id is R.id.rl_ad when the block
        // ends.
        missingId: {
            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) break missingId;
            id = R.id.like_share_view;
            LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) break missingId;
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            id = R.id.rl_ad;
            LinearLayout rlAd = ViewBindings.findChildViewById(rootView, id);
            if (rlAd == null) break missingId;
            // The cast needs the layout's root element to be a ConstraintLayout; the constructor
            // then performs the remaining lookups.
            return new ActivityNewsDetailBinding((ConstraintLayout) rootView, fragmentContainerView, likeShareView, loadBar, rlAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
