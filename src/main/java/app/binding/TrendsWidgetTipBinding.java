/*
 * Inflates trends_widget_tip and binds its LinearLayout root plus one image view and four text
 * views, all required. inflate builds the view tree without letting the inflater attach it, then
 * hands the root to bind. bind resolves the five children in a fixed order and throws on the first
 * one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TrendsWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivNewsImage;
    @NonNull public final TextView tvWidgetContent;
    @NonNull public final TextView tvWidgetDec;
    @NonNull public final TextView tvWidgetTime;
    @NonNull public final TextView tvWidgetTitle;

    public TrendsWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewsImage, @NonNull TextView tvWidgetContent, @NonNull TextView tvWidgetDec, @NonNull TextView tvWidgetTime, @NonNull TextView tvWidgetTitle) {
        this.rootView = rootView;
        this.ivNewsImage = ivNewsImage;
        this.tvWidgetContent = tvWidgetContent;
        this.tvWidgetDec = tvWidgetDec;
        this.tvWidgetTime = tvWidgetTime;
        this.tvWidgetTitle = tvWidgetTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendsWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendsWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself rather than
        // parent; attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.trends_widget_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TrendsWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image, content, dec, time, title. A layout lacking both tv_widget_dec and
        // tv_widget_title reports only tv_widget_dec, because the block exits at the first null.
        missingId: {
            id = R.id.iv_news_image;
            ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImage == null) break missingId;
            id = R.id.tv_widget_content;
            TextView tvWidgetContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetContent == null) break missingId;
            id = R.id.tv_widget_dec;
            TextView tvWidgetDec = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetDec == null) break missingId;
            id = R.id.tv_widget_time;
            TextView tvWidgetTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetTime == null) break missingId;
            id = R.id.tv_widget_title;
            TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetTitle == null) break missingId;
            // All five children are non-null here; the root must be a LinearLayout for the cast to
            // succeed.
            return new TrendsWidgetTipBinding((LinearLayout) rootView, ivNewsImage, tvWidgetContent, tvWidgetDec, tvWidgetTime, tvWidgetTitle);
        }
        // getResourceName turns the numeric id into its full resource name, in package:type/entry
        // form, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
