/*
 * Binds a ConstraintLayout-rooted layout with a ViewPager2, a TabLayout and an AppCompatImageView,
 * all checked by id in bind. It also holds a FrameLayout that the constructor looks up itself.
 * bind throws a NullPointerException naming the first of its three checked ids that it cannot
 * find; the container lookup lies outside that check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class FragmentElectionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final AppCompatImageView tvBack;
    /**
     * Not a constructor parameter; it is filled inside the constructor, so a binding created
     * directly with the constructor also performs this lookup.
     */
    @NonNull public final FrameLayout container;

    public FragmentElectionBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull AppCompatImageView tvBack) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.tvBack = tvBack;
        // findViewById searches from the root downward, including the root itself. This lookup is
        // not covered by bind's missing-id check, so a layout without a container id raises no
        // error here.
        this.container = rootView.findViewById(R.id.container);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentElectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the ConstraintLayout root.
        View root = inflater.inflate(R.layout.fragment_election, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentElectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first absent id, which is then named in the exception;
            // tab_layout is searched only if pager was found.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.tv_back;
            AppCompatImageView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) break missingId;
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentElectionBinding((ConstraintLayout) rootView, pager, tabLayout, tvBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
