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

public final class CountdownBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView countdownText;
    @NonNull public final View vRedDot;

    public CountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownText, @NonNull View vRedDot) {
        this.rootView = rootView;
        this.countdownText = countdownText;
        this.vRedDot = vRedDot;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.countdown, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CountdownBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) break missingId;
            id = R.id.v_red_dot;
            View vRedDot = ViewBindings.findChildViewById(rootView, id);
            if (vRedDot == null) break missingId;
            return new CountdownBinding((LinearLayout) rootView, countdownText, vRedDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
