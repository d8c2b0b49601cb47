package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class RateDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final FrameLayout rateContainer;
    @NonNull public final View rateRoot;
    @NonNull public final NestedScrollView scrollContent;

    public RateDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull FrameLayout rateContainer, @NonNull View rateRoot, @NonNull NestedScrollView scrollContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rateContainer = rateContainer;
        this.rateRoot = rateRoot;
        this.scrollContent = scrollContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rate_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.rate_container;
            FrameLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
            if (rateContainer == null) break missingId;
            id = R.id.rate_root;
            View rateRoot = ViewBindings.findChildViewById(rootView, id);
            if (rateRoot == null) break missingId;
            id = R.id.scroll_content;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) break missingId;
            return new RateDialogBinding((LinearLayout) rootView, ivIcon, rateContainer, rateRoot, scrollContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
