package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final SwitchCompat switchNotification;

    public ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchNotification) {
        this.rootView = rootView;
        this.switchNotification = switchNotification;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_notice, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) break missingId;
            return new ItemNoticeBinding((LinearLayout) rootView, switchNotification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
