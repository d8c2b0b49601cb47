/*
 * Creates each TextView that the SearchTextSwitcher alternates between: full width, 16sp text,
 * vertically centred, one line with an ellipsis at the end, and coloured from
 * ColorRes.switcherText.
 */
package app.font;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.main.listeners.ColorRes;

import com.telrenia.android.localnews.widget.SearchTextSwitcher;

import androidx.core.content.ContextCompat;

public final class SearchSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    public final SearchTextSwitcher switcher;

    public SearchSwitcherViewFactory(SearchTextSwitcher searchTextSwitcher) {
        this.switcher = searchTextSwitcher;
    }

    @Override
    public final View makeView() {
        TextView textView = new TextView(this.switcher.getContext());
        textView.setTextSize(16.0f);
        // -1 is MATCH_PARENT for the width. The height is read when makeView runs, so views made
        // before the switcher is laid out get a height of 0.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, this.switcher.getHeight()));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorRes.switcherText));
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
