package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class VideoSubscriptionGuideBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View guideView;

    public VideoSubscriptionGuideBinding(@NonNull LinearLayout rootView, @NonNull View guideView) {
        this.rootView = rootView;
        this.guideView = guideView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSubscriptionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSubscriptionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_subscription_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VideoSubscriptionGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guide_view;
            View guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) break missingId;
            return new VideoSubscriptionGuideBinding((LinearLayout) rootView, guideView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
