/*
 * Gives typed access to the item_top_news_detail_history_today layout, a LinearLayout holding one
 * required text view, tv_day_time. inflate creates the tree, and bind looks that view up by id and
 * throws with its resource name if it is absent.
 */
package app.binding;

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

public final class ItemTopNewsDetailHistoryTodayBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvDayTime;

    public ItemTopNewsDetailHistoryTodayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDayTime) {
        this.rootView = rootView;
        this.tvDayTime = tvDayTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopNewsDetailHistoryTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopNewsDetailHistoryTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params and
        // still returns the root itself for bind. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_top_news_detail_history_today, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTopNewsDetailHistoryTodayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_day_time;
            TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTime == null) break missingId;
            return new ItemTopNewsDetailHistoryTodayBinding((LinearLayout) rootView, tvDayTime);
        }
        // Only one lookup can fail, so the message always names tv_day_time. getResourceName turns
        // the int id into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
