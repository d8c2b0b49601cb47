/*
 * Holds typed references to the root LinearLayout of the activity_favor layout and to its
 * ViewPager2 and TabLayout children. Both inflate overloads end in bind, and bind can also be
 * called on a view that was already inflated. bind looks up each required child by id, in a fixed
 * order, and throws a NullPointerException naming the first id it cannot find, so a binding
 * returned by bind has all three fields filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class ActivityFavorBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabLayout;

    public ActivityFavorBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so parent only supplies layout parameters;
        // the view is added to parent afterwards only when asked, which means parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_favor, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFavorBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the id that
        // failed. For example, if pager is found but tab_layout is not, id holds R.id.tab_layout
        // when the exception message is built.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            // The cast needs the layout's root element to be a LinearLayout; any other root type
            // fails here with a ClassCastException.
            return new ActivityFavorBinding((LinearLayout) rootView, pager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
