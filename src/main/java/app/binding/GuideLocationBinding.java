/*
 * Binds the guide_location layout and exposes seventeen required children of its LinearLayout
 * root. They include text views, image views, three Lottie animation views and two views typed as
 * plain View. bind checks the ids in alphabetical order of their resource names and returns the
 * binding only if all are present. Otherwise it throws naming the first missing id. inflate only
 * loads the layout and passes its root to bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class GuideLocationBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionNo;
    @NonNull public final TextView actionOk;
    /**
     * countryFlg accepts any ImageView, while icDrop must be an AppCompatImageView. A different
     * widget class in the XML fails at the assignment in bind with a ClassCastException.
     */
    @NonNull public final ImageView countryFlg;
    @NonNull public final AppCompatImageView icDrop;
    @NonNull public final TextView language;
    /**
     * llLocation is a nested LinearLayout, distinct from the root LinearLayout held in rootView.
     */
    @NonNull public final LinearLayout llLocation;
    @NonNull public final TextView locationSet;
    @NonNull public final TextView locationSetDesc;
    @NonNull public final TextView locationText;
    /**
     * The three Lottie fields require views of class LottieAnimationView. A plain ImageView with
     * one of these ids would fail the assignment in bind.
     */
    @NonNull public final LottieAnimationView lottieGeo;
    @NonNull public final LottieAnimationView lottieLocation;
    @NonNull public final LottieAnimationView lottieRipple;
    /**
     * privacyService and selectLanguage are plain View, so their class in the layout can change
     * without touching this binding. Callers that need more than View methods must cast.
     */
    @NonNull public final View privacyService;
    @NonNull public final View selectLanguage;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvCityConfirm;
    @NonNull public final TextView tvCityName;

    /**
     * Arguments follow the field order. Many neighbours share the TextView type, so a swapped pair
     * still compiles and silently binds the wrong view.
     */
    public GuideLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView actionNo, @NonNull TextView actionOk, @NonNull ImageView countryFlg, @NonNull AppCompatImageView icDrop, @NonNull TextView language, @NonNull LinearLayout llLocation, @NonNull TextView locationSet, @NonNull TextView locationSetDesc, @NonNull TextView locationText, @NonNull LottieAnimationView lottieGeo, @NonNull LottieAnimationView lottieLocation, @NonNull LottieAnimationView lottieRipple, @NonNull View privacyService, @NonNull View selectLanguage, @NonNull TextView tvCity, @NonNull TextView tvCityConfirm, @NonNull TextView tvCityName) {
        this.rootView = rootView;
        this.actionNo = actionNo;
        this.actionOk = actionOk;
        this.countryFlg = countryFlg;
        this.icDrop = icDrop;
        this.language = language;
        this.llLocation = llLocation;
        this.locationSet = locationSet;
        this.locationSetDesc = locationSetDesc;
        this.locationText = locationText;
        this.lottieGeo = lottieGeo;
        this.lottieLocation = lottieLocation;
        this.lottieRipple = lottieRipple;
        this.privacyService = privacyService;
        this.selectLanguage = selectLanguage;
        this.tvCity = tvCity;
        this.tvCityConfirm = tvCityConfirm;
        this.tvCityName = tvCityName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. The next line does the
        // adding and fails with a NullPointerException if attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.guide_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GuideLocationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first failure. For example, if location_text is missing, the first
        // eight lookups succeed and the ninth breaks out with id equal to R.id.location_text. The
        // Lottie, privacy, language and city ids are never searched.
        missingId: {
            id = R.id.action_no;
            TextView actionNo = ViewBindings.findChildViewById(rootView, id);
            if (actionNo == null) break missingId;
            id = R.id.action_ok;
            TextView actionOk = ViewBindings.findChildViewById(rootView, id);
            if (actionOk == null) break missingId;
            id = R.id.country_flg;
            // The generic lookup infers the type from this variable, so a mismatched view class
            // throws a ClassCastException here rather than taking the missing-id path.
            ImageView countryFlg = ViewBindings.findChildViewById(rootView, id);
            if (countryFlg == null) break missingId;
            id = R.id.ic_drop;
            AppCompatImageView icDrop = ViewBindings.findChildViewById(rootView, id);
            if (icDrop == null) break missingId;
            id = R.id.language;
            TextView language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) break missingId;
            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) break missingId;
            id = R.id.location_set;
            TextView locationSet = ViewBindings.findChildViewById(rootView, id);
            if (locationSet == null) break missingId;
            id = R.id.location_set_desc;
            TextView locationSetDesc = ViewBindings.findChildViewById(rootView, id);
            if (locationSetDesc == null) break missingId;
            id = R.id.location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) break missingId;
            id = R.id.lottie_geo;
            LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
            if (lottieGeo == null) break missingId;
            id = R.id.lottie_location;
            LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
            if (lottieLocation == null) break missingId;
            id = R.id.lottie_ripple;
            LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
            if (lottieRipple == null) break missingId;
            id = R.id.privacy_service;
            View privacyService = ViewBindings.findChildViewById(rootView, id);
            if (privacyService == null) break missingId;
            id = R.id.select_language;
            View selectLanguage = ViewBindings.findChildViewById(rootView, id);
            if (selectLanguage == null) break missingId;
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_city_confirm;
            TextView tvCityConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvCityConfirm == null) break missingId;
            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) break missingId;
            // The root is cast to LinearLayout only after all seventeen children are found, so a
            // wrong root class is reported last.
            return new GuideLocationBinding((LinearLayout) rootView, actionNo, actionOk, countryFlg, icDrop, language, llLocation, locationSet, locationSetDesc, locationText, lottieGeo, lottieLocation, lottieRipple, privacyService, selectLanguage, tvCity, tvCityConfirm, tvCityName);
        }
        // getResourceName turns the int id back into the name written in the XML, such as one
        // ending in id/tv_city_name, so the error points at the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
