package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ItemLocalHistoryFollowCityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public ItemLocalHistoryFollowCityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalHistoryFollowCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalHistoryFollowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_local_history_follow_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLocalHistoryFollowCityBinding bind(@NonNull View rootView) {
        return new ItemLocalHistoryFollowCityBinding((LinearLayout) rootView);
    }
}
