/*
 * Binds the item_news_common_first_paragraph layout. It is a ConstraintLayout holding a news
 * title, the source's avatar and name, a follow action, author and time texts, a split line, and a
 * card alongside a second time text. Callers either inflate it or bind an existing root. bind
 * resolves the nine children in the listed order and throws at the first id that is absent, so the
 * holder is built only when all nine are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;

public final class NewsCommonFirstParagraphBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the layout root to it; getRoot returns this
     * view.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView actionFollow;
    /**
     * The card and tvHistoryTodayTime are separate lookups, each found by id anywhere under the
     * root, so they stay distinct fields however the layout nests them.
     */
    @NonNull public final CardView cvHistoryTodayTime;
    @NonNull public final TextView newTime;
    @NonNull public final TextView newsTitle;
    /**
     * An AvatarView here, while MediaItemBinding's source_icon is an AppCompatImageView; code
     * shared between the two must not assume one type.
     */
    @NonNull public final AvatarView sourceIcon;
    @NonNull public final TextView sourceName;
    /**
     * A plain View, so only View methods are available without a cast.
     */
    @NonNull public final View splitLine;
    @NonNull public final TextView tvAuthor;
    @NonNull public final AppCompatTextView tvHistoryTodayTime;

    public NewsCommonFirstParagraphBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionFollow, @NonNull CardView cvHistoryTodayTime, @NonNull TextView newTime, @NonNull TextView newsTitle, @NonNull AvatarView sourceIcon, @NonNull TextView sourceName, @NonNull View splitLine, @NonNull TextView tvAuthor, @NonNull AppCompatTextView tvHistoryTodayTime) {
        this.rootView = rootView;
        this.actionFollow = actionFollow;
        this.cvHistoryTodayTime = cvHistoryTodayTime;
        this.newTime = newTime;
        this.newsTitle = newsTitle;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.splitLine = splitLine;
        this.tvAuthor = tvAuthor;
        this.tvHistoryTodayTime = tvHistoryTodayTime;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsCommonFirstParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsCommonFirstParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout parameters; the manual attach below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_news_common_first_paragraph, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsCommonFirstParagraphBinding bind(@NonNull View rootView) {
        int id;
        // Early-exit block: a null from any lookup breaks to the throw, with id still holding the
        // failing resource.
        missingId: {
            id = R.id.action_follow;
            TextView actionFollow = ViewBindings.findChildViewById(rootView, id);
            if (actionFollow == null) break missingId;
            id = R.id.cv_history_today_time;
            CardView cvHistoryTodayTime = ViewBindings.findChildViewById(rootView, id);
            if (cvHistoryTodayTime == null) break missingId;
            id = R.id.new_time;
            TextView newTime = ViewBindings.findChildViewById(rootView, id);
            if (newTime == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.source_icon;
            // This is a typed lookup, so a non-AvatarView under source_icon throws
            // ClassCastException instead of the missing-view exception.
            AvatarView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) break missingId;
            id = R.id.split_line;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) break missingId;
            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) break missingId;
            id = R.id.tv_history_today_time;
            AppCompatTextView tvHistoryTodayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTodayTime == null) break missingId;
            // Casts the root to ConstraintLayout; another root type throws ClassCastException
            // after every child was found.
            return new NewsCommonFirstParagraphBinding((ConstraintLayout) rootView, actionFollow, cvHistoryTodayTime, newTime, newsTitle, sourceIcon, sourceName, splitLine, tvAuthor, tvHistoryTodayTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing view as a NullPointerException naming its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
