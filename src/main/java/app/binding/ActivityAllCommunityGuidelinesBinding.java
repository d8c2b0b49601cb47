/*
 * Gives typed access to the activity_all_community_guidelines layout: a LinearLayout root with a
 * content text and an agree text. bind finds both by id under the given root, and inflate builds
 * the tree first and then binds it; a missing view ends in a NullPointerException naming its id.
 */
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

public final class ActivityAllCommunityGuidelinesBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvAgree;

    /**
     * Private, so bind is the only way to get an instance, and every instance has both views
     * checked non-null.
     */
    private ActivityAllCommunityGuidelinesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvAgree) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvAgree = tvAgree;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here; callers pass the parent and attach flag, and attach
     * true needs a non-null parent.
     */
    @NonNull
    public static ActivityAllCommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_all_community_guidelines, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAllCommunityGuidelinesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Views are checked in field order, so when both are absent the message names
            // tv_content, the first one looked up.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) break missingId;
            // Both views were found, so only the root's type can still fail, through this cast.
            return new ActivityAllCommunityGuidelinesBinding((LinearLayout) rootView, tvContent, tvAgree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
