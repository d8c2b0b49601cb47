/*
 * Inflates view_news_list_item_top and binds five required children of its LinearLayout root: an
 * avatar view, two AppCompatImageViews and two TextViews. Both inflate overloads end in bind. bind
 * looks the children up in declaration order and either constructs the binding or throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ViewNewsListItemTopBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView avatarView;
    @NonNull public final AppCompatImageView ivChoice;
    @NonNull public final AppCompatImageView ivReport;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvPostStatus;

    public ViewNewsListItemTopBinding(@NonNull LinearLayout rootView, @NonNull com.telrenia.android.localnews.widget.AvatarView avatarView, @NonNull AppCompatImageView ivChoice, @NonNull AppCompatImageView ivReport, @NonNull TextView tvMediaName, @NonNull TextView tvPostStatus) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivChoice = ivChoice;
        this.ivReport = ivReport;
        this.tvMediaName = tvMediaName;
        this.tvPostStatus = tvPostStatus;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsListItemTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNewsListItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters and never attaches, so root is the
        // layout's root; a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_news_list_item_top, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewNewsListItemTopBinding bind(@NonNull View rootView) {
        int id;
        // A break exits with id at the failing lookup. For a layout with avatar_view and iv_choice
        // but no iv_report, the message names iv_report and the two text views are not searched.
        missingId: {
            id = R.id.avatar_view;
            // The avatar view must have the declared custom type; any other view with this id
            // throws ClassCastException at this assignment.
            com.telrenia.android.localnews.widget.AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = R.id.iv_choice;
            AppCompatImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivChoice == null) break missingId;
            id = R.id.iv_report;
            AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_post_status;
            TextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPostStatus == null) break missingId;
            // All five children are found at this point, and the root must be a LinearLayout for
            // the cast.
            return new ViewNewsListItemTopBinding((LinearLayout) rootView, avatarView, ivChoice, ivReport, tvMediaName, tvPostStatus);
        }
        // The numeric id is converted to its resource name only here, on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
