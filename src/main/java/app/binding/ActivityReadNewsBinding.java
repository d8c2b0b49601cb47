/*
 * Binds the views of the activity_read_news layout to typed final fields: the view pager, the tab
 * strip and the bottom action bar with its delete button and select and cancel texts. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each required
 * child in a fixed order and builds the holder. A missing child stops binding with a
 * NullPointerException that names the first absent id, so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class ActivityReadNewsBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so a layout whose top element is another type
     * fails with ClassCastException before the holder is built.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final LinearLayout llAction;
    @NonNull public final MaterialButton mbDel;
    @NonNull public final TextView actionSelect;
    @NonNull public final TextView actionCancel;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 pager;

    public ActivityReadNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar, @NonNull LinearLayout llAction, @NonNull MaterialButton mbDel, @NonNull TextView actionSelect, @NonNull TextView actionCancel, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.llAction = llAction;
        this.mbDel = mbDel;
        this.actionSelect = actionSelect;
        this.actionCancel = actionCancel;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so parent only supplies layout params and attaching
        // happens in addView below; passing true together with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_read_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityReadNewsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, and a null result breaks out with id still
        // naming that view. For example, if pager is found but tab_layout is not, id is
        // R.id.tab_layout when the throw below runs.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.action_cancel;
            TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionCancel == null) break missingId;
            id = R.id.action_select;
            TextView actionSelect = ViewBindings.findChildViewById(rootView, id);
            if (actionSelect == null) break missingId;
            id = R.id.mb_del;
            MaterialButton mbDel = ViewBindings.findChildViewById(rootView, id);
            if (mbDel == null) break missingId;
            id = R.id.ll_action;
            LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) break missingId;
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;
            return new ActivityReadNewsBinding((LinearLayout) rootView, bottomBar, llAction, mbDel, actionSelect, actionCancel, tabLayout, pager);
        }
        // Reached only through a break; this turns the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
