/*
 * Maps the dialog_future_weather layout onto typed references for its close control, alert card,
 * current-conditions views, content container and five repeated weather item sections. inflate
 * creates the tree and passes its root to bind. bind resolves thirteen ids in a fixed order; for
 * each of the five item sections it wraps the found view in its own LayoutWeatherItemBinding. The
 * first id that cannot be found ends binding with an exception carrying that id's resource name.
 * The constructor only stores what bind has resolved, so every reference in a bind-built instance
 * is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class DialogFutureWeatherBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView actionClose;
    @NonNull public final CardView cardAlert;
    @NonNull public final AppCompatImageView ivCurWeather;
    /**
     * Each of these five holds a nested binding for one weather item section. The item's own views
     * are reached through it, not through fields of this class. The suffixes 0 to 4 match
     * layout_weather_item_0 to layout_weather_item_4.
     */
    @NonNull public final LayoutWeatherItemBinding layoutWeatherItem0;
    @NonNull public final LayoutWeatherItemBinding layoutWeatherItem1;
    @NonNull public final LayoutWeatherItemBinding layoutWeatherItem2;
    @NonNull public final LayoutWeatherItemBinding layoutWeatherItem3;
    @NonNull public final LayoutWeatherItemBinding layoutWeatherItem4;
    @NonNull public final LinearLayout llContent;
    @NonNull public final AppCompatTextView tvCurTemUnit;
    @NonNull public final AppCompatTextView tvCurTemValue;
    @NonNull public final AppCompatTextView tvCurWeather;
    @NonNull public final AppCompatTextView tvLocation;
    @NonNull public final AppCompatTextView tvWeatherRange;
    @NonNull public final AppCompatTextView tvWeatherWarnning;

    /**
     * Performs no lookups or checks; it assumes the caller, normally bind, has already resolved
     * every view. Passing null arguments here bypasses the missing-view error that bind produces.
     */
    public DialogFutureWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull CardView cardAlert, @NonNull AppCompatImageView ivCurWeather, @NonNull LayoutWeatherItemBinding layoutWeatherItem0, @NonNull LayoutWeatherItemBinding layoutWeatherItem1, @NonNull LayoutWeatherItemBinding layoutWeatherItem2, @NonNull LayoutWeatherItemBinding layoutWeatherItem3, @NonNull LayoutWeatherItemBinding layoutWeatherItem4, @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvCurTemUnit, @NonNull AppCompatTextView tvCurTemValue, @NonNull AppCompatTextView tvCurWeather, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvWeatherRange, @NonNull AppCompatTextView tvWeatherWarnning) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.cardAlert = cardAlert;
        this.ivCurWeather = ivCurWeather;
        this.layoutWeatherItem0 = layoutWeatherItem0;
        this.layoutWeatherItem1 = layoutWeatherItem1;
        this.layoutWeatherItem2 = layoutWeatherItem2;
        this.layoutWeatherItem3 = layoutWeatherItem3;
        this.layoutWeatherItem4 = layoutWeatherItem4;
        this.llContent = llContent;
        this.tvCurTemUnit = tvCurTemUnit;
        this.tvCurTemValue = tvCurTemValue;
        this.tvCurWeather = tvCurWeather;
        this.tvLocation = tvLocation;
        this.tvWeatherRange = tvWeatherRange;
        this.tvWeatherWarnning = tvWeatherWarnning;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attachment, the root comes back detached and its layout_
     * attributes are not resolved against a container.
     */
    @NonNull
    public static DialogFutureWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. The optional parent only helps build the root's
     * layout params, and addView is called afterwards so the method still returns the layout root.
     * A null parent combined with attachToParent true makes addView throw NullPointerException.
     */
    @NonNull
    public static DialogFutureWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_future_weather, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogFutureWeatherBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that the shared error path after the block can name
        // it. Order matters: the first missing id in this sequence is the one reported.
        int id;
        missingId: {
            id = R.id.action_close;
            ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.card_alert;
            CardView cardAlert = ViewBindings.findChildViewById(rootView, id);
            if (cardAlert == null) break missingId;
            id = R.id.iv_cur_weather;
            AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivCurWeather == null) break missingId;
            id = R.id.layout_weather_item_0;
            // An item section is first found as a plain View; the null check must come before the
            // nested bind, which takes a non-null root.
            View layoutWeatherItem0View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem0View == null) break missingId;
            // Nested binding runs before the next id is assigned. If LayoutWeatherItemBinding.bind
            // fails on one of the item's own views, that failure comes from the nested call rather
            // than from this method's error path.
            LayoutWeatherItemBinding layoutWeatherItem0 = LayoutWeatherItemBinding.bind(layoutWeatherItem0View);
            id = R.id.layout_weather_item_1;
            View layoutWeatherItem1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem1View == null) break missingId;
            LayoutWeatherItemBinding layoutWeatherItem1 = LayoutWeatherItemBinding.bind(layoutWeatherItem1View);
            id = R.id.layout_weather_item_2;
            View layoutWeatherItem2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem2View == null) break missingId;
            LayoutWeatherItemBinding layoutWeatherItem2 = LayoutWeatherItemBinding.bind(layoutWeatherItem2View);
            id = R.id.layout_weather_item_3;
            View layoutWeatherItem3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem3View == null) break missingId;
            LayoutWeatherItemBinding layoutWeatherItem3 = LayoutWeatherItemBinding.bind(layoutWeatherItem3View);
            // The last of the five item sections. If items 0 to 3 bind but this section is absent,
            // id is R.id.layout_weather_item_4 at the break, and no text views below are looked
            // up.
            id = R.id.layout_weather_item_4;
            View layoutWeatherItem4View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem4View == null) break missingId;
            LayoutWeatherItemBinding layoutWeatherItem4 = LayoutWeatherItemBinding.bind(layoutWeatherItem4View);
            // From here on, plain views are looked up again, one id each, in the same pattern as
            // the first three lookups.
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.tv_cur_tem_unit;
            AppCompatTextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemUnit == null) break missingId;
            id = R.id.tv_cur_tem_value;
            AppCompatTextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemValue == null) break missingId;
            id = R.id.tv_cur_weather;
            AppCompatTextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvCurWeather == null) break missingId;
            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_weather_range;
            AppCompatTextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherRange == null) break missingId;
            id = R.id.tv_weather_warnning;
            AppCompatTextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherWarnning == null) break missingId;
            // Reached only when all thirteen lookups and five nested binds have succeeded. The
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogFutureWeatherBinding((ConstraintLayout) rootView, actionClose, cardAlert, ivCurWeather, layoutWeatherItem0, layoutWeatherItem1, layoutWeatherItem2, layoutWeatherItem3, layoutWeatherItem4, llContent, tvCurTemUnit, tvCurTemValue, tvCurWeather, tvLocation, tvWeatherRange, tvWeatherWarnning);
        }
        // Reached only by a break. Example: if everything through tv_location exists but
        // tv_weather_range does not, the message names tv_weather_range, and tv_weather_warnning
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
