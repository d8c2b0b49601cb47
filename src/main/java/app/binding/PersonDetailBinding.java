/*
 * Binds the person_detail layout, rooted in a LinearLayout, to thirty-five required child views.
 * They cover a person's attribute rows, an image pager with dots and a counter, text fields, ad
 * containers, a scroll view and two ViewStubs. inflate expands the layout and passes its root to
 * bind, which looks up each child by id in field-declaration order and throws on the first one it
 * cannot find. Only when every lookup succeeds does bind call the constructor, which stores each
 * reference in a final public field for callers to use directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PersonDetailBinding implements ViewBinding {
    /**
     * The root LinearLayout of person_detail, the same object bind received, after its cast.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Age, eyes, hair, height and race each come as a LinearLayout container plus a divider View;
     * weight has a container field but no divider field, so per-attribute code that toggles a row
     * and its divider has no divider to touch for weight.
     */
    @NonNull public final LinearLayout ageContainer;
    @NonNull public final View ageDivider;
    /**
     * Declared with a project ad-container type, so the view under banner_ad must be that class or
     * the assignment in bind fails with a ClassCastException.
     */
    @NonNull public final com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd;
    @NonNull public final FrameLayout contentContainer;
    @NonNull public final TextView detailsText;
    @NonNull public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;
    @NonNull public final LinearLayout eyesContainer;
    @NonNull public final View eyesDivider;
    @NonNull public final LinearLayout hairContainer;
    @NonNull public final View hairDivider;
    @NonNull public final LinearLayout heightContainer;
    @NonNull public final View heightDivider;
    /**
     * Both imageContainer and imageCounterContainer are AppCompatImageViews; the counter's text is
     * held separately in imageCounterText.
     */
    @NonNull public final AppCompatImageView imageContainer;
    @NonNull public final AppCompatImageView imageCounterContainer;
    @NonNull public final TextView imageCounterText;
    /**
     * layoutAd is a plain FrameLayout kept apart from bannerAd; both ids must be present for bind
     * to succeed.
     */
    @NonNull public final FrameLayout layoutAd;
    @NonNull public final TextView originalLink;
    @NonNull public final TextView personAge;
    @NonNull public final TextView personEyes;
    @NonNull public final TextView personHair;
    @NonNull public final TextView personHeight;
    @NonNull public final TextView personName;
    @NonNull public final TextView personRace;
    @NonNull public final TextView personStatus;
    @NonNull public final TextView personWeight;
    /**
     * Typed as plain View, so any view class carrying the personal_details_section id satisfies
     * bind.
     */
    @NonNull public final View personalDetailsSection;
    @NonNull public final TextView publishTime;
    @NonNull public final LinearLayout raceContainer;
    @NonNull public final View raceDivider;
    @NonNull public final TextView rewardText;
    @NonNull public final NestedScrollView scrollView;
    /**
     * stubError and stubLoading are ViewStubs, and a stub removes itself from its parent when
     * inflated, so bind must see the tree before either is inflated; these fields keep pointing at
     * the stubs afterwards.
     */
    @NonNull public final ViewStub stubError;
    @NonNull public final ViewStub stubLoading;
    @NonNull public final androidx.viewpager2.widget.ViewPager2 viewpagerPersonImages;
    @NonNull public final LinearLayout weightContainer;

    /**
     * Parameters follow the field order and bind's argument list exactly; many share the TextView
     * or View type, so swapping two of them in either place still compiles but binds the wrong
     * views.
     */
    public PersonDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ageContainer, @NonNull View ageDivider, @NonNull com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd, @NonNull FrameLayout contentContainer, @NonNull TextView detailsText, @NonNull com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator, @NonNull LinearLayout eyesContainer, @NonNull View eyesDivider, @NonNull LinearLayout hairContainer, @NonNull View hairDivider, @NonNull LinearLayout heightContainer, @NonNull View heightDivider, @NonNull AppCompatImageView imageContainer, @NonNull AppCompatImageView imageCounterContainer, @NonNull TextView imageCounterText, @NonNull FrameLayout layoutAd, @NonNull TextView originalLink, @NonNull TextView personAge, @NonNull TextView personEyes, @NonNull TextView personHair, @NonNull TextView personHeight, @NonNull TextView personName, @NonNull TextView personRace, @NonNull TextView personStatus, @NonNull TextView personWeight, @NonNull View personalDetailsSection, @NonNull TextView publishTime, @NonNull LinearLayout raceContainer, @NonNull View raceDivider, @NonNull TextView rewardText, @NonNull NestedScrollView scrollView, @NonNull ViewStub stubError, @NonNull ViewStub stubLoading, @NonNull androidx.viewpager2.widget.ViewPager2 viewpagerPersonImages, @NonNull LinearLayout weightContainer) {
        this.rootView = rootView;
        this.ageContainer = ageContainer;
        this.ageDivider = ageDivider;
        this.bannerAd = bannerAd;
        this.contentContainer = contentContainer;
        this.detailsText = detailsText;
        this.dotsIndicator = dotsIndicator;
        this.eyesContainer = eyesContainer;
        this.eyesDivider = eyesDivider;
        this.hairContainer = hairContainer;
        this.hairDivider = hairDivider;
        this.heightContainer = heightContainer;
        this.heightDivider = heightDivider;
        this.imageContainer = imageContainer;
        this.imageCounterContainer = imageCounterContainer;
        this.imageCounterText = imageCounterText;
        this.layoutAd = layoutAd;
        this.originalLink = originalLink;
        this.personAge = personAge;
        this.personEyes = personEyes;
        this.personHair = personHair;
        this.personHeight = personHeight;
        this.personName = personName;
        this.personRace = personRace;
        this.personStatus = personStatus;
        this.personWeight = personWeight;
        this.personalDetailsSection = personalDetailsSection;
        this.publishTime = publishTime;
        this.raceContainer = raceContainer;
        this.raceDivider = raceDivider;
        this.rewardText = rewardText;
        this.scrollView = scrollView;
        this.stubError = stubError;
        this.stubLoading = stubLoading;
        this.viewpagerPersonImages = viewpagerPersonImages;
        this.weightContainer = weightContainer;
    }

    /**
     * Returns the LinearLayout that bind cast from its argument.
     */
    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, giving a detached root with no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params to the root but the root is not attached here; when
        // attachToParent is true the next line adds it, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.person_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PersonDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before the lookup, so breaking out leaves id naming the failed
        // view for the code after this block.
        missingId: {
            // Lookups are ordered alphabetically by id, from age_container to weight_container;
            // with both dots_indicator and stub_error missing, the break at dots_indicator comes
            // first and that id is reported.
            id = R.id.age_container;
            LinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
            if (ageContainer == null) break missingId;
            id = R.id.age_divider;
            View ageDivider = ViewBindings.findChildViewById(rootView, id);
            if (ageDivider == null) break missingId;
            // findChildViewById's result is cast to the local variable's type, so a view of
            // another class under banner_ad surfaces as a ClassCastException here, not as the
            // missing-id error.
            id = R.id.banner_ad;
            com.telrenia.android.localnews.ui.ad.BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;
            id = R.id.details_text;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) break missingId;
            id = R.id.dots_indicator;
            com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) break missingId;
            id = R.id.eyes_container;
            LinearLayout eyesContainer = ViewBindings.findChildViewById(rootView, id);
            if (eyesContainer == null) break missingId;
            id = R.id.eyes_divider;
            View eyesDivider = ViewBindings.findChildViewById(rootView, id);
            if (eyesDivider == null) break missingId;
            id = R.id.hair_container;
            LinearLayout hairContainer = ViewBindings.findChildViewById(rootView, id);
            if (hairContainer == null) break missingId;
            id = R.id.hair_divider;
            View hairDivider = ViewBindings.findChildViewById(rootView, id);
            if (hairDivider == null) break missingId;
            id = R.id.height_container;
            LinearLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
            if (heightContainer == null) break missingId;
            id = R.id.height_divider;
            View heightDivider = ViewBindings.findChildViewById(rootView, id);
            if (heightDivider == null) break missingId;
            id = R.id.image_container;
            AppCompatImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) break missingId;
            id = R.id.image_counter_container;
            AppCompatImageView imageCounterContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageCounterContainer == null) break missingId;
            id = R.id.image_counter_text;
            TextView imageCounterText = ViewBindings.findChildViewById(rootView, id);
            if (imageCounterText == null) break missingId;
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            id = R.id.original_link;
            TextView originalLink = ViewBindings.findChildViewById(rootView, id);
            if (originalLink == null) break missingId;
            id = R.id.person_age;
            TextView personAge = ViewBindings.findChildViewById(rootView, id);
            if (personAge == null) break missingId;
            id = R.id.person_eyes;
            TextView personEyes = ViewBindings.findChildViewById(rootView, id);
            if (personEyes == null) break missingId;
            id = R.id.person_hair;
            TextView personHair = ViewBindings.findChildViewById(rootView, id);
            if (personHair == null) break missingId;
            id = R.id.person_height;
            TextView personHeight = ViewBindings.findChildViewById(rootView, id);
            if (personHeight == null) break missingId;
            id = R.id.person_name;
            TextView personName = ViewBindings.findChildViewById(rootView, id);
            if (personName == null) break missingId;
            id = R.id.person_race;
            TextView personRace = ViewBindings.findChildViewById(rootView, id);
            if (personRace == null) break missingId;
            id = R.id.person_status;
            TextView personStatus = ViewBindings.findChildViewById(rootView, id);
            if (personStatus == null) break missingId;
            id = R.id.person_weight;
            TextView personWeight = ViewBindings.findChildViewById(rootView, id);
            if (personWeight == null) break missingId;
            // Accepts any View under personal_details_section, so this check only tests that the
            // id is present.
            id = R.id.personal_details_section;
            View personalDetailsSection = ViewBindings.findChildViewById(rootView, id);
            if (personalDetailsSection == null) break missingId;
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            id = R.id.race_container;
            LinearLayout raceContainer = ViewBindings.findChildViewById(rootView, id);
            if (raceContainer == null) break missingId;
            id = R.id.race_divider;
            View raceDivider = ViewBindings.findChildViewById(rootView, id);
            if (raceDivider == null) break missingId;
            id = R.id.reward_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.stub_error;
            ViewStub stubError = ViewBindings.findChildViewById(rootView, id);
            if (stubError == null) break missingId;
            id = R.id.stub_loading;
            ViewStub stubLoading = ViewBindings.findChildViewById(rootView, id);
            if (stubLoading == null) break missingId;
            id = R.id.viewpager_person_images;
            androidx.viewpager2.widget.ViewPager2 viewpagerPersonImages = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerPersonImages == null) break missingId;
            id = R.id.weight_container;
            LinearLayout weightContainer = ViewBindings.findChildViewById(rootView, id);
            if (weightContainer == null) break missingId;
            // Reached only after all thirty-five lookups succeed; the cast needs the root to be a
            // LinearLayout, and the argument order must match the constructor's parameters.
            return new PersonDetailBinding((LinearLayout) rootView, ageContainer, ageDivider, bannerAd, contentContainer, detailsText, dotsIndicator, eyesContainer, eyesDivider, hairContainer, hairDivider, heightContainer, heightDivider, imageContainer, imageCounterContainer, imageCounterText, layoutAd, originalLink, personAge, personEyes, personHair, personHeight, personName, personRace, personStatus, personWeight, personalDetailsSection, publishTime, raceContainer, raceDivider, rewardText, scrollView, stubError, stubLoading, viewpagerPersonImages, weightContainer);
        }
        // id holds the id of the failed step, so a layout without publish_time, in which every
        // earlier id was found, produces a message ending in id/publish_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
