package databinding;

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

/**
 * Binds the search_b layout, a LinearLayout root, to its back action, city-key input, button image
 * and container, city list and empty-state text. Each inflate method inflates and passes the view
 * to bind. bind resolves the six children in the order the fields are declared and builds the
 * binding only after all of them are found. A missing child makes it throw with that child's
 * resource name.
 */
public final class SearchBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so any widget class under action_back is accepted.
     */
    @NonNull public final View actionBack;
    @NonNull public final AppCompatEditText inputCityKey;
    @NonNull public final AppCompatImageView ivBtn;
    @NonNull public final LinearLayout llBtn;
    @NonNull public final RecyclerView rvCityList;
    @NonNull public final TextView tvEmptyView;

    /**
     * Receives the views bind found and stores them unchanged; no lookups or checks happen here.
     */
    public SearchBinding(@NonNull LinearLayout rootView, @NonNull View actionBack, @NonNull AppCompatEditText inputCityKey, @NonNull AppCompatImageView ivBtn, @NonNull LinearLayout llBtn, @NonNull RecyclerView rvCityList, @NonNull TextView tvEmptyView) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.inputCityKey = inputCityKey;
        this.ivBtn = ivBtn;
        this.llBtn = llBtn;
        this.rvCityList = rvCityList;
        this.tvEmptyView = tvEmptyView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with a null parent and attachToParent false.
     */
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the inflater never attaches, the return value is the inflated root. Attaching
        // happens only through addView below, which fails on a null parent.
        View root = inflater.inflate(R.layout.search_b, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block keeps every lookup on one exit path: a break leaves id set to the
        // lookup that failed. Example: with rv_city_list absent, the four earlier ids were found,
        // tv_empty_view is never searched, and the error names rv_city_list.
        missingId: {
            id = R.id.action_back;
            View actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.input_city_key;
            AppCompatEditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
            if (inputCityKey == null) break missingId;
            id = R.id.iv_btn;
            AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) break missingId;
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) break missingId;
            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) break missingId;
            id = R.id.tv_empty_view;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) break missingId;
            // Reached only when all six lookups succeeded; the cast requires the root to be a
            // LinearLayout.
            return new SearchBinding((LinearLayout) rootView, actionBack, inputCityKey, ivBtn, llBtn, rvCityList, tvEmptyView);
        }
        // Builds a readable message by turning the failed numeric id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
