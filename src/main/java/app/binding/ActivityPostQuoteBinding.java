/*
 * Gives typed access to the activity_post_quote layout: a LinearLayout root with a back icon, a
 * next text, a text input with a clear icon, a loading block, a no-match text, the app's news and
 * video quote views, and a tab bar with a ViewPager2. inflate builds the tree and passes it to
 * bind, which checks all ten ids in field order below the root. It either wraps every view in one
 * instance or throws a NullPointerException naming the first id with no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

public final class ActivityPostQuoteBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvNext;
    @NonNull public final AppCompatEditText etInput;
    @NonNull public final ImageView ivClear;
    @NonNull public final ConstraintLayout clLoading;
    @NonNull public final TextView tvNoMatch;
    /**
     * viewLinkNews and viewLinkVideo use the app's own widget classes, so the layout must use
     * exactly those types for these ids or the lookups fail with ClassCastException.
     */
    @NonNull public final QuoteNewsView viewLinkNews;
    @NonNull public final QuoteVideoView viewLinkVideo;
    /**
     * tabLayout and viewPager are separate fields; this binding finds them but does not connect
     * them, so any pairing happens in the code that uses the binding.
     */
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Public and unchecked: only bind checks that each view exists, so direct callers must pass
     * real views.
     */
    public ActivityPostQuoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvNext, @NonNull AppCompatEditText etInput, @NonNull ImageView ivClear, @NonNull ConstraintLayout clLoading, @NonNull TextView tvNoMatch, @NonNull QuoteNewsView viewLinkNews, @NonNull QuoteVideoView viewLinkVideo, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvNext = tvNext;
        this.etInput = etInput;
        this.ivClear = ivClear;
        this.clLoading = clLoading;
        this.tvNoMatch = tvNoMatch;
        this.viewLinkNews = viewLinkNews;
        this.viewLinkVideo = viewLinkVideo;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, for a caller that sets the root as its content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds only on request; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_post_quote, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPostQuoteBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to one shared throw, with id holding the view that was absent.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) break missingId;
            id = R.id.et_input;
            // etInput must be an AppCompatEditText; the generic lookup is checked only by the cast
            // at this assignment.
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) break missingId;
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) break missingId;
            id = R.id.cl_loading;
            // cl_loading is only looked up; whether it shows or hides is set elsewhere, and here
            // it must merely exist.
            ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
            if (clLoading == null) break missingId;
            id = R.id.tv_no_match;
            TextView tvNoMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMatch == null) break missingId;
            id = R.id.view_link_news;
            QuoteNewsView viewLinkNews = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkNews == null) break missingId;
            id = R.id.view_link_video;
            QuoteVideoView viewLinkVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkVideo == null) break missingId;
            id = R.id.tab_layout;
            // TabLayout is the Material Components class, so the layout must declare that class
            // for tab_layout.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            // view_pager is checked last, so its name appears in the message only when the nine
            // views before it were found.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // The root must be a LinearLayout for this cast, the only check left once all ten
            // children are found.
            return new ActivityPostQuoteBinding((LinearLayout) rootView, ivBack, tvNext, etInput, ivClear, clLoading, tvNoMatch, viewLinkNews, viewLinkVideo, tabLayout, viewPager);
        }
        // getResourceName converts the int id to its readable resource name, for example
        // "<package>:id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
