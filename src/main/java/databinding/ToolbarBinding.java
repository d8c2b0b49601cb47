package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Binds the layout_base_toolbar layout, a LinearLayout root, to seven required toolbar views and
 * six further views that may be absent. bind checks only the seven required ids and throws naming
 * the first one missing. The constructor then fills the six others itself with findViewById on the
 * root, so both bind and direct constructor calls set them.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView actionBack;
    @NonNull public final AppCompatImageView actionLeftMainMenu;
    @NonNull public final AppCompatImageView actionRightMainMenu;
    @NonNull public final TextView actionRightTextMenu;
    @NonNull public final TextView bgTitle;
    @NonNull public final TextView title;
    @NonNull public final LinearLayout toolbar;
    /**
     * These six fields are assigned in the constructor, not in bind. Each holds null when the
     * layout has no view with its id.
     */
    @NonNull public final ImageView actionRightViceMenu;
    @NonNull public final ImageView actionRightViceMenu2;
    @NonNull public final View appBar;
    @NonNull public final AppCompatImageView menuAnchor;
    @NonNull public final View moreView;
    @NonNull public final FrameLayout toolbarLayout;

    /**
     * Takes only the seven required views; the remaining six are read from rootView below, so
     * rootView must already contain the inflated toolbar when this runs.
     */
    public ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionBack, @NonNull AppCompatImageView actionLeftMainMenu, @NonNull AppCompatImageView actionRightMainMenu, @NonNull TextView actionRightTextMenu, @NonNull TextView bgTitle, @NonNull TextView title, @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionLeftMainMenu = actionLeftMainMenu;
        this.actionRightMainMenu = actionRightMainMenu;
        this.actionRightTextMenu = actionRightTextMenu;
        this.bgTitle = bgTitle;
        this.title = title;
        this.toolbar = toolbar;
        // View.findViewById checks rootView itself and then its descendants, and returns null on
        // no match, so these assignments never throw when an id is missing.
        this.actionRightViceMenu = rootView.findViewById(R.id.action_right_vice_menu);
        this.actionRightViceMenu2 = rootView.findViewById(R.id.action_right_vice_menu2);
        this.appBar = rootView.findViewById(R.id.app_bar);
        this.menuAnchor = rootView.findViewById(R.id.menu_anchor);
        this.moreView = rootView.findViewById(R.id.more_view);
        this.toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent and no parent layout params.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the return value is the inflated root. When
        // attachToParent is true, addView adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Only the seven required ids are checked here, in field order. A break leaves id set to
        // the first missing one: if bg_title is absent, the four earlier ids were found, title and
        // toolbar are skipped, and bg_title is reported.
        missingId: {
            id = R.id.action_back;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.action_left_main_menu;
            AppCompatImageView actionLeftMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionLeftMainMenu == null) break missingId;
            id = R.id.action_right_main_menu;
            AppCompatImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightMainMenu == null) break missingId;
            id = R.id.action_right_text_menu;
            TextView actionRightTextMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightTextMenu == null) break missingId;
            id = R.id.bg_title;
            TextView bgTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgTitle == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // Reached only when all seven lookups succeed. The constructor then looks up the six
            // further views, and a missing one leaves its field null instead of throwing.
            return new ToolbarBinding((LinearLayout) rootView, actionBack, actionLeftMainMenu, actionRightMainMenu, actionRightTextMenu, bgTitle, title, toolbar);
        }
        // Turns the failed id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
