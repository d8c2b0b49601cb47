/*
 * Binds the item_relate_news layout's title label, main image and type icon to typed fields.
 * Inflation through any of the three overloads ends in bind. bind requires all three children
 * under the LinearLayout root and otherwise throws with the first missing ID; the binding it
 * builds only holds references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemRelateNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView title;
    @NonNull public final AppCompatImageView image;
    @NonNull public final AppCompatImageView icType;

    public ItemRelateNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull AppCompatImageView image, @NonNull AppCompatImageView icType) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.icType = icType;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelateNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelateNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemRelateNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_relate_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemRelateNewsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run title, image, ic_type. A missing image stops the search before ic_type and
        // leaves id naming image.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.ic_type;
            AppCompatImageView icType = ViewBindings.findChildViewById(rootView, id);
            if (icType == null) break missingId;
            // This is reached only when all three lookups returned a view.
            return new ItemRelateNewsBinding((LinearLayout) rootView, title, image, icType);
        }
        // A missing view surfaces as a NullPointerException carrying the package:id/entry name
        // from getResourceName, never as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
