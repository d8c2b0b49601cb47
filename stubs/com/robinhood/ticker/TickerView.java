// Stand-in for the Robinhood ticker view (not served): a text view that brings a new text in by sliding it from below (or above) over the animation duration, after the animation delay, with the given interpolator; the character lists only say which characters the real one would roll through.
package com.robinhood.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import androidx.appcompat.widget.AppCompatTextView;

public class TickerView extends AppCompatTextView {
    public enum ScrollingDirection { ANY, UP, DOWN }

    private long animationDelay;
    private long animationDuration = 350L;
    private Interpolator interpolator;
    private ScrollingDirection direction = ScrollingDirection.ANY;
    private String[] characterLists = new String[0];

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getAnimationDelay() {
        return animationDelay;
    }

    public void setAnimationDelay(long delay) {
        animationDelay = delay;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setPreferredScrollingDirection(ScrollingDirection direction) {
        this.direction = direction;
    }

    public void setCharacterLists(String... lists) {
        characterLists = lists;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence old = getText();
        boolean changed = old == null ? text != null : !old.toString().equals(String.valueOf(text));
        super.setText(text, type);
        // A shown view slides the new text in; one not laid out yet (or still being built) just takes it.
        if (!changed || !isLaidOut() || animationDuration <= 0) return;
        float from = direction == ScrollingDirection.DOWN ? -getHeight() : getHeight();
        setTranslationY(from);
        animate().translationY(0f).setStartDelay(animationDelay).setDuration(animationDuration)
                .setInterpolator(interpolator).start();
    }
}
