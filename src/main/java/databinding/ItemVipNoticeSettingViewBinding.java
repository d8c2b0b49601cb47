/*
 * Binds the item_vip_notice_setting_view layout: a ConstraintLayout root with a description
 * TextView, a title tip TextView and a SwitchCompat. Inflation always ends in bind. bind resolves
 * the three children in order and throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemVipNoticeSettingViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvTitleTip;
    @NonNull public final SwitchCompat sw;

    /**
     * Unlike the other bindings in this document, the root comes last in the argument list, and
     * bind passes it in that last position.
     */
    public ItemVipNoticeSettingViewBinding(@NonNull TextView tvDesc, @NonNull TextView tvTitleTip, @NonNull SwitchCompat sw, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvTitleTip = tvTitleTip;
        this.sw = sw;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipNoticeSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipNoticeSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View the inflated root rather than the parent; attaching, when
        // asked, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_vip_notice_setting_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemVipNoticeSettingViewBinding bind(@NonNull View rootView) {
        int id;
        // If tv_desc and tv_title_tip are found but sw is not, id equals R.id.sw when the block is
        // left, so the message names sw.
        missingId: {
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_title_tip;
            TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTip == null) break missingId;
            id = R.id.sw;
            SwitchCompat sw = ViewBindings.findChildViewById(rootView, id);
            if (sw == null) break missingId;
            // The cast requires the root to be a ConstraintLayout; tvDesc and tvTitleTip share a
            // type, so their argument order decides which field gets which view.
            return new ItemVipNoticeSettingViewBinding(tvDesc, tvTitleTip, sw, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
