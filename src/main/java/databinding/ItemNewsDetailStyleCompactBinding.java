/*
 * Gives typed access to the views of the item_news_detail_style_compact layout, so callers do not
 * repeat view lookups. Callers either inflate the layout, which passes the new view tree to bind,
 * or pass an existing root straight to bind. bind looks up four children in a fixed order and
 * builds the binding only when all four are found. Otherwise it throws, naming the first id that
 * was absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNewsDetailStyleCompactBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.TextView tvDate;
    @NonNull public final android.widget.ImageView ivWeather;
    @NonNull public final android.widget.TextView tvTemp;
    @NonNull public final android.widget.ImageView icon;

    public ItemNewsDetailStyleCompactBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDate, @NonNull android.widget.ImageView ivWeather, @NonNull android.widget.TextView tvTemp, @NonNull android.widget.ImageView icon) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.ivWeather = ivWeather;
        this.tvTemp = tvTemp;
        this.icon = icon;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsDetailStyleCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsDetailStyleCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching the view. Attaching happens on the next line, so every tree reaches bind the
        // same way. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.item_news_detail_style_compact, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsDetailStyleCompactBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding that lookup's resource
        // id. The code after the block turns that id into a name for the message. For example, if
        // tv_date is found but iv_weather is not, id is R.id.iv_weather and the later lookups
        // never run.
        missingId: {
            id = R.id.tv_date;
            android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;
            id = R.id.iv_weather;
            android.widget.ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) break missingId;
            id = R.id.tv_temp;
            android.widget.TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.icon;
            android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ItemNewsDetailStyleCompactBinding((android.widget.LinearLayout) rootView, tvDate, ivWeather, tvTemp, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
