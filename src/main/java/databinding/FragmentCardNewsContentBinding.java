/*
 * Holds typed references to eleven child views of a LinearLayout-rooted layout: four TextViews, an
 * AvatarView, two AppCompatButtons, a ViewPager2 with a DotsIndicator, a LinearLayout and a plain
 * View. inflate produces the tree and bind resolves each child by id. bind checks them one after
 * another, stopping at the first absent one to throw a NullPointerException with its resource
 * name. The constructor is called only when all eleven are found, so every field of a returned
 * binding refers to a view found in the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentCardNewsContentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTips;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView linkView;
    @NonNull public final AvatarView avatarView;
    @NonNull public final View actionBack;
    @NonNull public final AppCompatButton btnNext;
    @NonNull public final AppCompatButton btnPre;
    /**
     * bind only locates the DotsIndicator; nothing in this class connects it to viewpager.
     */
    @NonNull public final DotsIndicator dotsIndicator;
    @NonNull public final TextView imageCounterText;
    @NonNull public final LinearLayout llMedia;
    @NonNull public final ViewPager2 viewpager;

    /**
     * Parameter order differs from the order in which bind finds the views. tvTips, tvTitle,
     * linkView and imageCounterText are all TextViews, so swapping two of them still compiles but
     * wires the wrong view to a field; keep the call in bind matched to this list.
     */
    public FragmentCardNewsContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView linkView, @NonNull AvatarView avatarView, @NonNull View actionBack, @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPre, @NonNull DotsIndicator dotsIndicator, @NonNull TextView imageCounterText, @NonNull LinearLayout llMedia, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.linkView = linkView;
        this.avatarView = avatarView;
        this.actionBack = actionBack;
        this.btnNext = btnNext;
        this.btnPre = btnPre;
        this.dotsIndicator = dotsIndicator;
        this.imageCounterText = imageCounterText;
        this.llMedia = llMedia;
        this.viewpager = viewpager;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned View is the layout root that bind expects; the
        // parent, if given, only contributes layout params.
        View root = inflater.inflate(R.layout.fragment_card_news_content, parent, false);
        // A true attachToParent with a null parent fails here, because addView is called on parent
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCardNewsContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // actionBack is typed as plain View, so a view of any class with this id satisfies the
            // lookup.
            id = R.id.action_back;
            View actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.btn_next;
            // findChildViewById returns a generic type. If the view with btn_next is not an
            // AppCompatButton, the assignment throws ClassCastException instead of taking the
            // missing-id path.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.btn_pre;
            AppCompatButton btnPre = ViewBindings.findChildViewById(rootView, id);
            if (btnPre == null) break missingId;
            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) break missingId;
            id = R.id.image_counter_text;
            TextView imageCounterText = ViewBindings.findChildViewById(rootView, id);
            if (imageCounterText == null) break missingId;
            id = R.id.ll_media;
            LinearLayout llMedia = ViewBindings.findChildViewById(rootView, id);
            if (llMedia == null) break missingId;
            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) break missingId;
            // avatar_view and the text views are checked after the media views. With several ids
            // absent, the message names only the first in this order; for example, a layout
            // missing both viewpager and tv_tips reports viewpager.
            id = R.id.avatar_view;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = R.id.link_view;
            TextView linkView = ViewBindings.findChildViewById(rootView, id);
            if (linkView == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) break missingId;
            // The cast requires the layout root to be a LinearLayout, and the arguments follow the
            // constructor's order, not the lookup order.
            return new FragmentCardNewsContentBinding((LinearLayout) rootView, tvTips, tvTitle, linkView, avatarView, actionBack, btnNext, btnPre, dotsIndicator, imageCounterText, llMedia, viewpager);
        }
        // Runs only after a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
