/*
 * Collects the item_recommended_topics layout, whose LinearLayout root holds five numbered topic
 * slots. Each slot is a LinearLayout (sub1 to sub5) with a matching TextView (tv_topic1 to
 * tv_topic5). inflate builds the tree and forwards it to bind, which can also wrap an existing
 * root. bind looks up the ten children in pairs, slot 1 first, and passes them to the constructor
 * in the same order. The first one missing aborts binding with a NullPointerException that names
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemRecommendedTopicsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout sub1;
    @NonNull public final TextView tvTopic1;
    @NonNull public final LinearLayout sub2;
    @NonNull public final TextView tvTopic2;
    @NonNull public final LinearLayout sub3;
    @NonNull public final TextView tvTopic3;
    @NonNull public final LinearLayout sub4;
    @NonNull public final TextView tvTopic4;
    @NonNull public final LinearLayout sub5;
    @NonNull public final TextView tvTopic5;

    /**
     * Arguments come interleaved, a container then its label for each slot. Because sub and label
     * types repeat, a misordered call still compiles but stores views in the wrong fields.
     */
    public ItemRecommendedTopicsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sub1, @NonNull TextView tvTopic1, @NonNull LinearLayout sub2, @NonNull TextView tvTopic2, @NonNull LinearLayout sub3, @NonNull TextView tvTopic3, @NonNull LinearLayout sub4, @NonNull TextView tvTopic4, @NonNull LinearLayout sub5, @NonNull TextView tvTopic5) {
        this.rootView = rootView;
        this.sub1 = sub1;
        this.tvTopic1 = tvTopic1;
        this.sub2 = sub2;
        this.tvTopic2 = tvTopic2;
        this.sub3 = sub3;
        this.tvTopic3 = tvTopic3;
        this.sub4 = sub4;
        this.tvTopic4 = tvTopic4;
        this.sub5 = sub5;
        this.tvTopic5 = tvTopic5;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendedTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendedTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws before bind
        // runs.
        View root = inflater.inflate(R.layout.item_recommended_topics, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemRecommendedTopicsBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks decides which id is reported. With both sub2 and tv_topic4
        // absent, the error names sub2, because its lookup runs third and nothing after it is
        // tried.
        missingId: {
            id = R.id.sub1;
            LinearLayout sub1 = ViewBindings.findChildViewById(rootView, id);
            if (sub1 == null) break missingId;
            id = R.id.tv_topic1;
            TextView tvTopic1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic1 == null) break missingId;
            id = R.id.sub2;
            LinearLayout sub2 = ViewBindings.findChildViewById(rootView, id);
            if (sub2 == null) break missingId;
            id = R.id.tv_topic2;
            TextView tvTopic2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic2 == null) break missingId;
            id = R.id.sub3;
            LinearLayout sub3 = ViewBindings.findChildViewById(rootView, id);
            if (sub3 == null) break missingId;
            id = R.id.tv_topic3;
            TextView tvTopic3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic3 == null) break missingId;
            id = R.id.sub4;
            LinearLayout sub4 = ViewBindings.findChildViewById(rootView, id);
            if (sub4 == null) break missingId;
            id = R.id.tv_topic4;
            TextView tvTopic4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic4 == null) break missingId;
            id = R.id.sub5;
            LinearLayout sub5 = ViewBindings.findChildViewById(rootView, id);
            if (sub5 == null) break missingId;
            id = R.id.tv_topic5;
            TextView tvTopic5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic5 == null) break missingId;
            // All ten children are non-null here. The root cast requires a LinearLayout at the top
            // of the layout.
            return new ItemRecommendedTopicsBinding((LinearLayout) rootView, sub1, tvTopic1, sub2, tvTopic2, sub3, tvTopic3, sub4, tvTopic4, sub5, tvTopic5);
        }
        // The int id of the failed lookup becomes a name in package:id/entry form. For example, a
        // missing tv_topic5 gives a name ending in id/tv_topic5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
