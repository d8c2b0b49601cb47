/*
 * Binds the fragment_notice layout, whose root is a ConstraintLayout. bind requires four children
 * found by id, while the constructor fetches a fifth, container, from the root by itself. The
 * calls run inflate, then bind, then the constructor, so every field is set before the binding is
 * returned.
 */
package app.binding;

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

public final class NoticeFragmentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView actionBack;
    @NonNull public final AppCompatImageView menu;
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabLayout;
    /**
     * Unlike the other fields, this one is not a constructor parameter; it is filled from the
     * root's findViewById inside the constructor.
     */
    @NonNull public final FrameLayout container;

    public NoticeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actionBack, @NonNull AppCompatImageView menu, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.menu = menu;
        this.pager = pager;
        this.tabLayout = tabLayout;
        // This lookup runs after bind's checks, so container is not among the ids that bind
        // reports in its error message.
        this.container = rootView.findViewById(R.id.container);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notice, parent, false);
        // parent must be non-null when attachToParent is true; the inflate call above used it only
        // for layout params.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is action_back, menu, pager, tab_layout; the first of these that is absent
            // is the one the thrown exception names.
            id = R.id.action_back;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.menu;
            AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            // The cast requires the inflated root to be a ConstraintLayout.
            return new NoticeFragmentBinding((ConstraintLayout) rootView, actionBack, menu, pager, tabLayout);
        }
        // id holds the id of the failed lookup, and getResourceName renders it as a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
