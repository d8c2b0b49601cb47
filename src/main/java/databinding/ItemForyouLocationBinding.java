/*
 * Binds the item_foryou_location layout, resolving three TextViews under the root: the city name
 * and two views with IDs btn_yes and btn_no. inflate builds the tree and defers to bind. bind
 * checks the three IDs in order and constructs the binding only once all are present.
 */
package databinding;

import android.widget.TextView;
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

public final class ItemForyouLocationBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvCityName;
    @NonNull public final TextView btnYes;
    @NonNull public final TextView btnNo;

    public ItemForyouLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityName, @NonNull TextView btnYes, @NonNull TextView btnNo) {
        this.rootView = rootView;
        this.tvCityName = tvCityName;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForyouLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForyouLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while the inflater itself never attaches. The next line
        // adds the root when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_foryou_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemForyouLocationBinding bind(@NonNull View rootView) {
        int id;
        // The checks run tv_city_name, then btn_yes, then btn_no. A layout missing both btn_yes
        // and btn_no reports btn_yes.
        missingId: {
            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) break missingId;
            id = R.id.btn_yes;
            TextView btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) break missingId;
            id = R.id.btn_no;
            TextView btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) break missingId;
            // The assignments above cast btn_yes and btn_no to TextView, so views of an unrelated
            // type under those IDs would throw ClassCastException before this constructor runs.
            return new ItemForyouLocationBinding((LinearLayout) rootView, tvCityName, btnYes, btnNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
