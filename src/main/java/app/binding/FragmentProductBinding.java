package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentProductBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton continueButton;
    @NonNull public final TextView tvTrial;
    @NonNull public final LinearLayout llWeekTrial;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final ConstraintLayout clEmpty;
    @NonNull public final ConstraintLayout clLoading;
    @NonNull public final AppCompatButton subscribeButton;

    public FragmentProductBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton continueButton, @NonNull TextView tvTrial, @NonNull LinearLayout llWeekTrial, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clLoading, @NonNull AppCompatButton subscribeButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.tvTrial = tvTrial;
        this.llWeekTrial = llWeekTrial;
        this.clContent = clContent;
        this.clEmpty = clEmpty;
        this.clLoading = clLoading;
        this.subscribeButton = subscribeButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.continue_button;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) break missingId;
            id = R.id.tv_trial;
            TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvTrial == null) break missingId;
            id = R.id.ll_week_trial;
            LinearLayout llWeekTrial = ViewBindings.findChildViewById(rootView, id);
            if (llWeekTrial == null) break missingId;
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.cl_empty;
            ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) break missingId;
            id = R.id.cl_loading;
            ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
            if (clLoading == null) break missingId;
            id = R.id.subscribe_button;
            AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) break missingId;
            return new FragmentProductBinding((LinearLayout) rootView, continueButton, tvTrial, llWeekTrial, clContent, clEmpty, clLoading, subscribeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
