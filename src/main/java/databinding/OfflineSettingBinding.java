/*
 * Binds the offline_setting layout, whose root is a LinearLayout, to typed public fields for its
 * download button, radio group, two switches and bottom frame. Both inflate methods end in bind,
 * and bind can also be called on a view that is already inflated. bind finds every child by id
 * before it calls the constructor, so each instance it returns has all five child fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class OfflineSettingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton btnDownload;
    @NonNull public final RadioGroup radioGroup;
    @NonNull public final SwitchCompat swRead;
    @NonNull public final SwitchCompat swWifi;
    @NonNull public final FrameLayout viewBottom;

    public OfflineSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDownload, @NonNull RadioGroup radioGroup, @NonNull SwitchCompat swRead, @NonNull SwitchCompat swWifi, @NonNull FrameLayout viewBottom) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.radioGroup = radioGroup;
        this.swRead = swRead;
        this.swWifi = swWifi;
        this.viewBottom = viewBottom;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    @NonNull
    public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so this returns the inflated root and not the
        // parent, while parent still supplies layout params. Attaching is done by hand on the next
        // line, where a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.offline_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OfflineSettingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched for, so a break out of this labeled block leaves
        // the first missing id for the code after it. Lookups stop at the first miss: with
        // radio_group absent, sw_read and the ids after it are never searched.
        missingId: {
            id = R.id.btn_download;
            AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) break missingId;
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) break missingId;
            id = R.id.sw_read;
            SwitchCompat swRead = ViewBindings.findChildViewById(rootView, id);
            if (swRead == null) break missingId;
            id = R.id.sw_wifi;
            SwitchCompat swWifi = ViewBindings.findChildViewById(rootView, id);
            if (swWifi == null) break missingId;
            id = R.id.view_bottom;
            FrameLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) break missingId;
            return new OfflineSettingBinding((LinearLayout) rootView, btnDownload, radioGroup, swRead, swWifi, viewBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
