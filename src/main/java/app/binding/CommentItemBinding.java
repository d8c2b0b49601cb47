package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** The comment row's content part: the row itself, and the card of the news it was written on where the row shows one (none in this version's rows). */
public final class CommentItemBinding implements ViewBinding {
    @NonNull public final View rootView;
    @Nullable public final NewsItemBinding2 newsItemBinding;

    public CommentItemBinding(@NonNull View rootView, @Nullable NewsItemBinding2 newsItemBinding) {
        this.rootView = rootView;
        this.newsItemBinding = newsItemBinding;
    }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }
}
