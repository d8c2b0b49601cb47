/*
 * Inflates activity_user_home_page into a LinearLayout root and exposes eight required children,
 * among them a ViewPager2, a TabLayout, an avatar view and three AppCompatTextViews. It also holds
 * content_layout, which is not checked. bind resolves the required children in field order and
 * throws on the first absent id, while the constructor looks up content_layout on its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class UserHomePageBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout fly;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivHeader;
    @NonNull public final LinearLayout llTop;
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final AppCompatTextView tvJoinTime;
    @NonNull public final AppCompatTextView tvLocation;
    @NonNull public final AppCompatTextView tvName;
    @NonNull public final FrameLayout contentLayout;

    public UserHomePageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fly, @NonNull com.telrenia.android.localnews.widget.AvatarView ivHeader, @NonNull LinearLayout llTop, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvJoinTime, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.fly = fly;
        this.ivHeader = ivHeader;
        this.llTop = llTop;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.tvJoinTime = tvJoinTime;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        // This is found with findViewById after the other fields are set and outside bind's
        // checks, so a missing content_layout does not throw and the field is then null.
        this.contentLayout = rootView.findViewById(R.id.content_layout);
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters here. Attaching happens below so that bind
        // gets the layout root, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_home_page, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static UserHomePageBinding bind(@NonNull View rootView) {
        int id;
        // The eight checks run fly, iv_header, ll_top, pager, tab_layout, tv_join_time,
        // tv_location, tv_name. If pager is missing, the three before it were found and the four
        // after it are never searched.
        missingId: {
            id = R.id.fly;
            FrameLayout fly = ViewBindings.findChildViewById(rootView, id);
            if (fly == null) break missingId;
            id = R.id.iv_header;
            com.telrenia.android.localnews.widget.AvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) break missingId;
            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.tv_join_time;
            AppCompatTextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinTime == null) break missingId;
            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            // Every required reference is non-null at this point; the cast fails if the layout
            // root is not a LinearLayout.
            return new UserHomePageBinding((LinearLayout) rootView, fly, ivHeader, llTop, pager, tabLayout, tvJoinTime, tvLocation, tvName);
        }
        // The resource name is looked up only on failure, from the id the labeled block left
        // behind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
