/*
 * Holds the views of the fragment_search_city layout under a ConstraintLayout root. The inflate
 * methods create the layout and pass its root to bind. bind looks up all seven children by id in
 * field order and returns a binding with each of them set. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a layout that lacks any of these
 * views, even the empty view, fails as soon as it is bound.
 */
package com.telrenia.android.localnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentSearchCityBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final View actionBack;
    @NonNull public final View emptyView;
    @NonNull public final AppCompatEditText inputCityKey;
    @NonNull public final AppCompatImageView ivBtn;
    @NonNull public final LinearLayout llBtn;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RecyclerView rvCityList;

    /**
     * Two RecyclerViews are bound, recyclerView and rvCityList, under different ids; code using
     * this binding picks one by its field name, as both share a type.
     */
    public FragmentSearchCityBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBack, @NonNull View emptyView, @NonNull AppCompatEditText inputCityKey, @NonNull AppCompatImageView ivBtn, @NonNull LinearLayout llBtn, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvCityList) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.emptyView = emptyView;
        this.inputCityKey = inputCityKey;
        this.ivBtn = ivBtn;
        this.llBtn = llBtn;
        this.recyclerView = recyclerView;
        this.rvCityList = rvCityList;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only shapes the root's layout params; the root is added to
        // parent only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentSearchCityBinding bind(@NonNull View rootView) {
        int id;
        // The id is assigned before each lookup, so any break leaves it naming the view that came
        // back null. The error path below needs no per-view branch.
        missingId: {
            id = R.id.action_back;
            View actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.input_city_key;
            AppCompatEditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
            if (inputCityKey == null) break missingId;
            id = R.id.iv_btn;
            AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) break missingId;
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) break missingId;
            // The cast to ConstraintLayout throws if the layout's top view is of another type,
            // even with every child present.
            return new FragmentSearchCityBinding((ConstraintLayout) rootView, actionBack, emptyView, inputCityKey, ivBtn, llBtn, recyclerView, rvCityList);
        }
        // Reached only through a break; for example, with input_city_key missing, id still holds
        // that id and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
