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

public final class ActionTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionTip;

    public ActionTipBinding(@NonNull LinearLayout rootView, @NonNull TextView actionTip) {
        this.rootView = rootView;
        this.actionTip = actionTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActionTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_tip;
            TextView actionTip = ViewBindings.findChildViewById(rootView, id);
            if (actionTip == null) break missingId;
            return new ActionTipBinding((LinearLayout) rootView, actionTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
