/*
 * Binds one exchange_record_item row: three TextViews at tv_name, tv_time and tv_coins under a
 * LinearLayout root. inflate creates the row, and bind resolves the three views in that order, so
 * a binding is only built once all three exist.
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

public final class ExchangeRecordItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvCoins;

    public ExchangeRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvCoins) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvCoins = tvCoins;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the row gets layout params from it. addView is skipped unless
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.exchange_record_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ExchangeRecordItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. If tv_time is missing, the break leaves id at
        // R.id.tv_time and the exception names that resource, while tv_coins is never searched.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) break missingId;
            // The LinearLayout cast comes last, so it runs only after all three children are
            // found.
            return new ExchangeRecordItemBinding((LinearLayout) rootView, tvName, tvTime, tvCoins);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
