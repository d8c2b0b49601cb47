/*
 * Gives typed access to the activity_news_notification_category_settings layout: its FrameLayout
 * root, a RecyclerView and a LinearLayout. Only the three-argument inflate is available; it
 * inflates the layout and passes it to bind. bind resolves both children in order and throws a
 * NullPointerException naming the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityNewsNotificationCategorySettingsBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final RecyclerView categoryList;
    @NonNull public final LinearLayout llContent;

    public ActivityNewsNotificationCategorySettingsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoryList, @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.categoryList = categoryList;
        this.llContent = llContent;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Callers must always state a parent and whether to attach, since there is no single-argument
     * overload.
     */
    @NonNull
    public static ActivityNewsNotificationCategorySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout parameters; attaching happens only
        // through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_news_notification_category_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityNewsNotificationCategorySettingsBinding bind(@NonNull View rootView) {
        int id;
        // If category_list is found but ll_content is not, the break leaves id as R.id.ll_content,
        // and that name appears in the message.
        missingId: {
            id = R.id.category_list;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            // The cast needs the layout's root element to be a FrameLayout.
            return new ActivityNewsNotificationCategorySettingsBinding((FrameLayout) rootView, categoryList, llContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
