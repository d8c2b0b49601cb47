/*
 * Wraps the select_subject layout, a LinearLayout root with an edit field, two image views, two
 * RecyclerViews, a nested LinearLayout and five TextViews, all held in final fields for the caller
 * to wire up. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * all eleven children by id, in the same order as the constructor parameters, and builds the
 * instance only when none is missing. A missing child stops the lookups and ends in a
 * NullPointerException naming it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SelectSubjectBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatEditText etKey;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatImageView ivSearch;
    @NonNull public final RecyclerView listHot;
    @NonNull public final RecyclerView listSearch;
    /**
     * llBtn is a nested LinearLayout found by id, separate from rootView, which is the root itself
     * and is never looked up.
     */
    @NonNull public final LinearLayout llBtn;
    @NonNull public final TextView tvEmptyView;
    @NonNull public final TextView tvHotTip;
    @NonNull public final TextView tvIndex;
    @NonNull public final TextView tvTag;
    @NonNull public final TextView tvTagTip;

    public SelectSubjectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etKey, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView listHot, @NonNull RecyclerView listSearch, @NonNull LinearLayout llBtn, @NonNull TextView tvEmptyView, @NonNull TextView tvHotTip, @NonNull TextView tvIndex, @NonNull TextView tvTag, @NonNull TextView tvTagTip) {
        this.rootView = rootView;
        this.etKey = etKey;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.listHot = listHot;
        this.listSearch = listSearch;
        this.llBtn = llBtn;
        this.tvEmptyView = tvEmptyView;
        this.tvHotTip = tvHotTip;
        this.tvIndex = tvIndex;
        this.tvTag = tvTag;
        this.tvTagTip = tvTagTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the caller must pass a non-null parent, because the addView
        // call on the next line uses it.
        View root = inflater.inflate(R.layout.select_subject, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SelectSubjectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw. Because id is
        // updated before each search, the value left after the break is the id that failed. For
        // example, if list_search is absent, the first four lookups succeed, id holds list_search,
        // and the six later ids are never searched.
        missingId: {
            id = R.id.et_key;
            AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) break missingId;
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) break missingId;
            id = R.id.list_hot;
            RecyclerView listHot = ViewBindings.findChildViewById(rootView, id);
            if (listHot == null) break missingId;
            id = R.id.list_search;
            RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
            if (listSearch == null) break missingId;
            id = R.id.ll_btn;
            // Typed lookups such as this LinearLayout and the RecyclerViews are cast at
            // assignment. A view of the wrong class under the id throws ClassCastException instead
            // of the missing-view message.
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) break missingId;
            id = R.id.tv_empty_view;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) break missingId;
            id = R.id.tv_hot_tip;
            TextView tvHotTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHotTip == null) break missingId;
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) break missingId;
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) break missingId;
            id = R.id.tv_tag_tip;
            TextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTip == null) break missingId;
            // Reached only when all eleven lookups returned views. The root is cast, so a root
            // that is not a LinearLayout fails here.
            return new SelectSubjectBinding((LinearLayout) rootView, etKey, ivBack, ivSearch, listHot, listSearch, llBtn, tvEmptyView, tvHotTip, tvIndex, tvTag, tvTagTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
