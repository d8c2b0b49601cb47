/*
 * Sets horizontal item offsets for a RecyclerView from a single spacing value.
 */
package app.font;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Full spacing on the outer edges of the list, a quarter of it between items. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, rv, state);
        // A view with no adapter position gets -1, which matches neither edge case and so receives
        // the inner spacing.
        int adapterPosition = rv.getChildAdapterPosition(view);
        int itemCount = rv.getAdapter().getItemCount();
        // An empty adapter leaves outRect as the superclass set it.
        if (itemCount > 0) {
            // With spacing 16, the first item gets left 16 and right 4, the last gets left 4 and
            // right 16, and inner items get 4 on each side, so neighbours sit 8 apart. A single
            // item only takes this first branch.
            if (adapterPosition == 0) {
                outRect.left = this.spacing;
                outRect.right = this.spacing / 4;
            } else if (adapterPosition == itemCount - 1) {
                outRect.left = this.spacing / 4;
                outRect.right = this.spacing;
            } else {
                int spacing5 = this.spacing / 4;
                outRect.right = spacing5;
                outRect.left = spacing5;
            }
        }
    }
}
