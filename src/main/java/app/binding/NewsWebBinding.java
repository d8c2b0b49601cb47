/*
 * Maps the news_web layout onto fifteen typed child-view fields plus its root LinearLayout. Both
 * inflate overloads expand the layout and pass its root to bind. bind resolves every required
 * child by id in a fixed order and builds the binding only when all fifteen are present; otherwise
 * it throws, naming the first id it could not find. The fields are final and set once in the
 * constructor, so a binding always describes exactly the view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import com.telrenia.android.localnews.R;

public final class NewsWebBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clWeb;
    @NonNull public final FrameLayout container;
    @NonNull public final View line;
    @NonNull public final RecyclerView listContent;
    @NonNull public final LinearLayout llContact;
    @NonNull public final ProgressBar loadBar;
    @NonNull public final FrameLayout loadLayout;
    /**
     * Two web-view fields of different types sit side by side: newsWebView is a NewsWebView found
     * under news_web_view, and webView is a NestedScrollingNewsWebView found under web_view, so a
     * change to one id or type must not be applied to the other.
     */
    @NonNull public final NewsWebView newsWebView;
    @NonNull public final com.telrenia.android.localnews.widget.webview.WebScrollContainer scrollContainer;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final StandaloneScrollBar scrollbar;
    @NonNull public final TextView tvSeeFull;
    @NonNull public final TextView tvSeeFullPage;
    @NonNull public final AppCompatImageView viewCover;
    @NonNull public final NestedScrollingNewsWebView webView;

    /**
     * Stores the references exactly as given without checking them; reaching it through bind is
     * what guarantees each one is non-null, so a direct caller takes on that duty.
     */
    public NewsWebBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clWeb, @NonNull FrameLayout container, @NonNull View line, @NonNull RecyclerView listContent, @NonNull LinearLayout llContact, @NonNull ProgressBar loadBar, @NonNull FrameLayout loadLayout, @NonNull NewsWebView newsWebView, @NonNull com.telrenia.android.localnews.widget.webview.WebScrollContainer scrollContainer, @NonNull NestedScrollView scrollView, @NonNull StandaloneScrollBar scrollbar, @NonNull TextView tvSeeFull, @NonNull TextView tvSeeFullPage, @NonNull AppCompatImageView viewCover, @NonNull NestedScrollingNewsWebView webView) {
        this.rootView = rootView;
        this.clWeb = clWeb;
        this.container = container;
        this.line = line;
        this.listContent = listContent;
        this.llContact = llContact;
        this.loadBar = loadBar;
        this.loadLayout = loadLayout;
        this.newsWebView = newsWebView;
        this.scrollContainer = scrollContainer;
        this.scrollView = scrollView;
        this.scrollbar = scrollbar;
        this.tvSeeFull = tvSeeFull;
        this.tvSeeFullPage = tvSeeFullPage;
        this.viewCover = viewCover;
        this.webView = webView;
    }

    /**
     * Returns the same LinearLayout that bind cast from its argument, which is the top of the
     * inflated news_web tree.
     */
    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without adding the root to it; attaching, when asked for, happens on the next line,
        // which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.news_web, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsWebBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes its id before the lookup, so a break out of this labeled block leaves
        // id holding the one that failed, and the code after the block relies on that.
        missingId: {
            id = R.id.cl_web;
            // findChildViewById returns null when no view inside rootView has this id, and that
            // null is the only way out of the block short of the return below.
            ConstraintLayout clWeb = ViewBindings.findChildViewById(rootView, id);
            if (clWeb == null) break missingId;
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.list_content;
            RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) break missingId;
            id = R.id.ll_contact;
            LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
            if (llContact == null) break missingId;
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            id = R.id.load_layout;
            FrameLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadLayout == null) break missingId;
            id = R.id.news_web_view;
            NewsWebView newsWebView = ViewBindings.findChildViewById(rootView, id);
            if (newsWebView == null) break missingId;
            id = R.id.scroll_container;
            com.telrenia.android.localnews.widget.webview.WebScrollContainer scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) break missingId;
            // Checks run in this declared order, so if both scroll_view and web_view were missing,
            // the break here fires first and the error names scroll_view.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.scrollbar;
            StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) break missingId;
            id = R.id.tv_see_full;
            TextView tvSeeFull = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeFull == null) break missingId;
            id = R.id.tv_see_full_page;
            TextView tvSeeFullPage = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeFullPage == null) break missingId;
            id = R.id.view_cover;
            AppCompatImageView viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) break missingId;
            id = R.id.web_view;
            NestedScrollingNewsWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            // Reached only when all fifteen lookups succeeded; the cast requires the bound root to
            // be a LinearLayout, or a ClassCastException is thrown instead of the missing-id
            // error.
            return new NewsWebBinding((LinearLayout) rootView, clWeb, container, line, listContent, llContact, loadBar, loadLayout, newsWebView, scrollContainer, scrollView, scrollbar, tvSeeFull, tvSeeFullPage, viewCover, webView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // web_view yields a message ending in id/web_view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
