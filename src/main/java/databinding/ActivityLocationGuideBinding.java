/*
 * Holds typed references to the root LinearLayout of the activity_location_guide layout and to
 * twenty-three child views: image views, Lottie animation views, text views, an edit text, a
 * RecyclerView, a CardView and several containers. Both inflate overloads inflate the layout and
 * pass it to bind, which resolves every child by id in the order the fields are declared. The
 * first id that cannot be found stops the lookups and is reported in a NullPointerException, so a
 * binding built by bind has all twenty-four fields set. Callers read the public final fields
 * directly and use getRoot for the view to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityLocationGuideBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A CardView child; like every field here it is assigned once in the constructor and never
     * changes.
     */
    @NonNull public final CardView cardLocation;
    @NonNull public final TextView cityName;
    @NonNull public final ConstraintLayout clLocation;
    @NonNull public final ConstraintLayout clSearch;
    /**
     * groupBottom is typed only as View, so the lookup accepts any view class with the
     * group_bottom id.
     */
    @NonNull public final View groupBottom;
    /**
     * The editable text field, typed as AppCompatEditText, so the view with input_city_key must be
     * that class or a subclass.
     */
    @NonNull public final AppCompatEditText inputCityKey;
    @NonNull public final AppCompatImageView ivArrowUp;
    @NonNull public final AppCompatImageView ivBg;
    @NonNull public final AppCompatImageView ivBtn;
    @NonNull public final AppCompatImageView ivDoLocation;
    /**
     * ivFire and ivLocationTip are LottieAnimationView fields despite their prefix, unlike the
     * other iv fields, which are AppCompatImageView.
     */
    @NonNull public final LottieAnimationView ivFire;
    @NonNull public final LottieAnimationView ivLocationTip;
    @NonNull public final AppCompatImageView ivLocationWarn;
    @NonNull public final LinearLayout llBtn;
    @NonNull public final LinearLayout llLocation;
    @NonNull public final LinearLayout llBottomLoading;
    /**
     * The only list view in this layout; bind fetches it after the three LinearLayout containers.
     */
    @NonNull public final RecyclerView rvCityList;
    @NonNull public final TextView tvConfirm;
    @NonNull public final TextView tvCurCityName;
    @NonNull public final TextView tvSelectDifferentLocation;
    @NonNull public final TextView tvTopTip;
    @NonNull public final TextView tvTopTipSmall;
    /**
     * Like groupBottom, vSearchBg is a plain View, so its lookup places no requirement on the view
     * class.
     */
    @NonNull public final View vSearchBg;

    /**
     * The parameters follow the same order as the field declarations and as the lookups in bind; a
     * new child has to be added at the matching position in all three places.
     */
    public ActivityLocationGuideBinding(@NonNull LinearLayout rootView, @NonNull CardView cardLocation, @NonNull TextView cityName, @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clSearch, @NonNull View groupBottom, @NonNull AppCompatEditText inputCityKey, @NonNull AppCompatImageView ivArrowUp, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivBtn, @NonNull AppCompatImageView ivDoLocation, @NonNull LottieAnimationView ivFire, @NonNull LottieAnimationView ivLocationTip, @NonNull AppCompatImageView ivLocationWarn, @NonNull LinearLayout llBtn, @NonNull LinearLayout llLocation, @NonNull LinearLayout llBottomLoading, @NonNull RecyclerView rvCityList, @NonNull TextView tvConfirm, @NonNull TextView tvCurCityName, @NonNull TextView tvSelectDifferentLocation, @NonNull TextView tvTopTip, @NonNull TextView tvTopTipSmall, @NonNull View vSearchBg) {
        this.rootView = rootView;
        this.cardLocation = cardLocation;
        this.cityName = cityName;
        this.clLocation = clLocation;
        this.clSearch = clSearch;
        this.groupBottom = groupBottom;
        this.inputCityKey = inputCityKey;
        this.ivArrowUp = ivArrowUp;
        this.ivBg = ivBg;
        this.ivBtn = ivBtn;
        this.ivDoLocation = ivDoLocation;
        this.ivFire = ivFire;
        this.ivLocationTip = ivLocationTip;
        this.ivLocationWarn = ivLocationWarn;
        this.llBtn = llBtn;
        this.llLocation = llLocation;
        this.llBottomLoading = llBottomLoading;
        this.rvCityList = rvCityList;
        this.tvConfirm = tvConfirm;
        this.tvCurCityName = tvCurCityName;
        this.tvSelectDifferentLocation = tvSelectDifferentLocation;
        this.tvTopTip = tvTopTip;
        this.tvTopTipSmall = tvTopTipSmall;
        this.vSearchBg = vSearchBg;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout parameters. addView
        // runs only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_location_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityLocationGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before it searches, so a break leaves id pointing at the view that was
        // not found. For example, if card_location and city_name are found but cl_location is
        // missing, id is R.id.cl_location and later ids are never looked up.
        missingId: {
            id = R.id.card_location;
            CardView cardLocation = ViewBindings.findChildViewById(rootView, id);
            if (cardLocation == null) break missingId;
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.cl_location;
            ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
            if (clLocation == null) break missingId;
            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) break missingId;
            id = R.id.group_bottom;
            View groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) break missingId;
            id = R.id.input_city_key;
            // The found view is assigned straight to an AppCompatEditText variable, so a view of
            // another class under input_city_key fails with a ClassCastException rather than the
            // missing-id error.
            AppCompatEditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
            if (inputCityKey == null) break missingId;
            id = R.id.iv_arrow_up;
            AppCompatImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) break missingId;
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) break missingId;
            id = R.id.iv_btn;
            AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) break missingId;
            id = R.id.iv_do_location;
            AppCompatImageView ivDoLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivDoLocation == null) break missingId;
            id = R.id.iv_fire;
            // The two Lottie lookups sit between AppCompatImageView lookups; their order here
            // decides which id is reported when several are missing.
            LottieAnimationView ivFire = ViewBindings.findChildViewById(rootView, id);
            if (ivFire == null) break missingId;
            id = R.id.iv_location_tip;
            LottieAnimationView ivLocationTip = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationTip == null) break missingId;
            id = R.id.iv_location_warn;
            AppCompatImageView ivLocationWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationWarn == null) break missingId;
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) break missingId;
            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) break missingId;
            id = R.id.ll_bottom_loading;
            LinearLayout llBottomLoading = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLoading == null) break missingId;
            id = R.id.rv_city_list;
            // A view found for rv_city_list is only accepted if it is a RecyclerView.
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) break missingId;
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            id = R.id.tv_cur_city_name;
            TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurCityName == null) break missingId;
            id = R.id.tv_select_different_location;
            TextView tvSelectDifferentLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDifferentLocation == null) break missingId;
            id = R.id.tv_top_tip;
            TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTip == null) break missingId;
            id = R.id.tv_top_tip_small;
            TextView tvTopTipSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTipSmall == null) break missingId;
            // v_search_bg is the last required view, so reaching the return below means all
            // twenty-three lookups succeeded.
            id = R.id.v_search_bg;
            View vSearchBg = ViewBindings.findChildViewById(rootView, id);
            if (vSearchBg == null) break missingId;
            // The cast needs the layout's root element to be a LinearLayout; the found children
            // are passed in declaration order.
            return new ActivityLocationGuideBinding((LinearLayout) rootView, cardLocation, cityName, clLocation, clSearch, groupBottom, inputCityKey, ivArrowUp, ivBg, ivBtn, ivDoLocation, ivFire, ivLocationTip, ivLocationWarn, llBtn, llLocation, llBottomLoading, rvCityList, tvConfirm, tvCurCityName, tvSelectDifferentLocation, tvTopTip, tvTopTipSmall, vSearchBg);
        }
        // getResourceName turns the failing numeric id back into its full resource name, for
        // example package:id/tv_confirm, so the message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
