/*
 * Binds the no_network layout. inflate expands it, and bind fetches the three required children by
 * id, returning the binding only when all of them exist and throwing otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NoNetworkBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivAddWifi;
    @NonNull public final TextView tvTip;
    @NonNull public final Button btnRetry;

    public NoNetworkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAddWifi, @NonNull TextView tvTip, @NonNull Button btnRetry) {
        this.rootView = rootView;
        // Assignment order has no effect here; each field is set once from its matching parameter.
        this.btnRetry = btnRetry;
        this.ivAddWifi = ivAddWifi;
        this.tvTip = tvTip;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.no_network, parent, false);
        // The inflate call above only borrowed parent for layout params; attaching needs parent to
        // be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoNetworkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run image, tip text, then retry button, so with tv_tip and btn_retry both
            // absent the error names tv_tip.
            id = R.id.iv_add_wifi;
            AppCompatImageView ivAddWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivAddWifi == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) break missingId;
            // The root must be a LinearLayout for this cast to succeed.
            return new NoNetworkBinding((LinearLayout) rootView, ivAddWifi, tvTip, btnRetry);
        }
        // id still holds the id whose lookup failed, so the message ends with its resource name,
        // for example id/btn_retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
