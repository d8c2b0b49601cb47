/*
 * Wraps the card_news layout, whose LinearLayout root must contain a ViewPager2 with id
 * view_pager. inflate builds the tree and bind resolves that pager, so each returned binding
 * exposes it as a typed field or bind throws first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class CardNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Only the pager reference is held; no adapter or pages are set up in this class.
     */
    @NonNull public final ViewPager2 viewPager;

    public CardNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; attachment happens only on the next line when asked.
        View root = inflater.inflate(R.layout.card_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CardNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            // A view under this id of another class fails with ClassCastException at this
            // assignment, before the null check.
            if (viewPager == null) break missingId;
            return new CardNewsBinding((LinearLayout) rootView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
