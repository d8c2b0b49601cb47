package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** The reply row's content part: the row itself, and the card of the news it was written on where the row shows one (none in this version's rows). */
public final class ReplyItemBinding implements ViewBinding {
    @NonNull public final View rootView;
    @Nullable public final NewsItemBinding2 newsBinding;

    public ReplyItemBinding(@NonNull View rootView, @Nullable NewsItemBinding2 newsBinding) {
        this.rootView = rootView;
        this.newsBinding = newsBinding;
    }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }
}
