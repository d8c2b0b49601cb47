/*
 * Binds the search layout. inflate builds the view tree and bind resolves nineteen required
 * children, then stores them beside the root LinearLayout. The lookups run one after another in a
 * fixed order and stop at the first missing ID, which is reported through an exception, so a
 * binding is created only when all nineteen exist. The fields are final and set once, so each
 * binding serves the single tree it was built from; a new tree needs a new inflate or bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.SearchTextSwitcher;

public final class SearchBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * actionBack and actionView are declared as plain View, so any view class is accepted under
     * those IDs and callers get only View methods without a cast.
     */
    @NonNull public final View actionBack;
    @NonNull public final View actionView;
    @NonNull public final AppCompatButton btnFollow;
    @NonNull public final ConstraintLayout clyHistory;
    @NonNull public final AppCompatEditText etKey;
    @NonNull public final FrameLayout flyHotKey;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatImageView ivBtn;
    @NonNull public final AppCompatImageView ivHistoryDel;
    @NonNull public final AppCompatImageView ivSearch;
    @NonNull public final LinearLayout llBtn;
    @NonNull public final LinearLayout llyResult;
    @NonNull public final ViewPager2 pagerResult;
    @NonNull public final RecyclerView rvHistory;
    @NonNull public final AppCompatEditText searchEdit;
    @NonNull public final TabLayout tblResult;
    @NonNull public final FrameLayout topNewsLl;
    @NonNull public final TextView tvHotWord;
    /**
     * Typed to the app's SearchTextSwitcher; a view of another class under tv_suggestion makes
     * bind throw ClassCastException when the lookup result is assigned, before the null check
     * runs.
     */
    @NonNull public final SearchTextSwitcher tvSuggestion;

    /**
     * Receives the already-resolved views in the same order bind finds them. It does no lookups or
     * checks of its own, and several neighbouring parameters share a type, so arguments passed out
     * of order still compile but land in the wrong fields.
     */
    public SearchBinding(@NonNull LinearLayout rootView, @NonNull View actionBack, @NonNull View actionView, @NonNull AppCompatButton btnFollow, @NonNull ConstraintLayout clyHistory, @NonNull AppCompatEditText etKey, @NonNull FrameLayout flyHotKey, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBtn, @NonNull AppCompatImageView ivHistoryDel, @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llBtn, @NonNull LinearLayout llyResult, @NonNull ViewPager2 pagerResult, @NonNull RecyclerView rvHistory, @NonNull AppCompatEditText searchEdit, @NonNull TabLayout tblResult, @NonNull FrameLayout topNewsLl, @NonNull TextView tvHotWord, @NonNull SearchTextSwitcher tvSuggestion) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionView = actionView;
        this.btnFollow = btnFollow;
        this.clyHistory = clyHistory;
        this.etKey = etKey;
        this.flyHotKey = flyHotKey;
        this.ivBack = ivBack;
        this.ivBtn = ivBtn;
        this.ivHistoryDel = ivHistoryDel;
        this.ivSearch = ivSearch;
        this.llBtn = llBtn;
        this.llyResult = llyResult;
        this.pagerResult = pagerResult;
        this.rvHistory = rvHistory;
        this.searchEdit = searchEdit;
        this.tblResult = tblResult;
        this.topNewsLl = topNewsLl;
        this.tvHotWord = tvHotWord;
        this.tvSuggestion = tvSuggestion;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to the constructor, which bind takes from the inflated
        // layout root.
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params,
        // because LayoutInflater needs a parent to build them; the caller adds the root wherever
        // it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself, which bind requires, while a non-null
        // parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.search, parent, false);
        // Reached only when attachToParent is true, which requires a non-null parent; addView
        // places the root after the parent's existing children.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the ID that was not found.
        missingId: {
            id = R.id.action_back;
            View actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.action_view;
            View actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) break missingId;
            id = R.id.btn_follow;
            AppCompatButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) break missingId;
            id = R.id.cly_history;
            ConstraintLayout clyHistory = ViewBindings.findChildViewById(rootView, id);
            if (clyHistory == null) break missingId;
            id = R.id.et_key;
            AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) break missingId;
            id = R.id.fly_hot_key;
            FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
            if (flyHotKey == null) break missingId;
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_btn;
            AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) break missingId;
            id = R.id.iv_history_del;
            AppCompatImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryDel == null) break missingId;
            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) break missingId;
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) break missingId;
            id = R.id.lly_result;
            LinearLayout llyResult = ViewBindings.findChildViewById(rootView, id);
            if (llyResult == null) break missingId;
            id = R.id.pager_result;
            ViewPager2 pagerResult = ViewBindings.findChildViewById(rootView, id);
            if (pagerResult == null) break missingId;
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) break missingId;
            id = R.id.search_edit;
            AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) break missingId;
            id = R.id.tbl_result;
            TabLayout tblResult = ViewBindings.findChildViewById(rootView, id);
            if (tblResult == null) break missingId;
            id = R.id.top_news_ll;
            FrameLayout topNewsLl = ViewBindings.findChildViewById(rootView, id);
            if (topNewsLl == null) break missingId;
            id = R.id.tv_hot_word;
            TextView tvHotWord = ViewBindings.findChildViewById(rootView, id);
            if (tvHotWord == null) break missingId;
            id = R.id.tv_suggestion;
            // This is the last lookup; control reaches the return below only after all nineteen
            // checks pass.
            SearchTextSwitcher tvSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion == null) break missingId;
            // The cast requires rootView to be a LinearLayout; any other root class throws
            // ClassCastException rather than the missing-view error.
            return new SearchBinding((LinearLayout) rootView, actionBack, actionView, btnFollow, clyHistory, etKey, flyHotKey, ivBack, ivBtn, ivHistoryDel, ivSearch, llBtn, llyResult, pagerResult, rvHistory, searchEdit, tblResult, topNewsLl, tvHotWord, tvSuggestion);
        }
        // Suppose et_key and rv_history are both absent. The break happens at the et_key check, so
        // id still holds et_key, and its package:type/entry name is what appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, so callers that
        // want to catch a missing-view failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
