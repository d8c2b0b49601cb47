/*
 * Holds seven views of a news item layout as final fields and returns the root ConstraintLayout
 * from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.ExpandableTextView;

public final class NewsItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExpandableTextView expandableText;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Parameter order differs from field declaration order: the content, action and tag layouts
     * come before the text, arrow and title views. The three LinearLayout parameters share one
     * type, so passing them in the wrong order still compiles yet wires the wrong layouts. Nothing
     * here checks for null; the NonNull marks only state the contract.
     */
    public NewsItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout tagLayout,
            @NonNull ExpandableTextView expandableText,
            @NonNull AppCompatImageView arrowIcon,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.tagLayout = tagLayout;
        this.expandableText = expandableText;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root instance that was passed to the constructor.
        return rootView;
    }

}
