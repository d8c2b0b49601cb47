/*
 * Wraps the dialog_main_history_today_news layout, exposing its close icon and news title as typed
 * fields. Either inflate overload ends in bind, which looks both views up in order and throws if
 * one is absent, so a returned binding always carries both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class HistoryTodayPopupBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatTextView tvNewsTitle;

    public HistoryTodayPopupBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvNewsTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvNewsTitle = tvNewsTitle;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryTodayPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryTodayPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater never attaches. parent, when given, only shapes layout
        // params, and addView runs only on request.
        View root = inflater.inflate(R.layout.dialog_main_history_today_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HistoryTodayPopupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order. On the first null, the break skips the constructor and id still
        // names that view for the exception below.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.tv_news_title;
            AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) break missingId;
            return new HistoryTodayPopupBinding((ConstraintLayout) rootView, ivClose, tvNewsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
