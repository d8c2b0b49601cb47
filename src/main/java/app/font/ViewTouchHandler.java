/*
 * A single touch listener whose behaviour depends on type. Type 0 sends a press to the target's
 * click handler and consumes every event. Type 1 and every other value clear the like/share
 * background of a news card or post holder and let the event carry on.
 */
package app.font;

import android.view.MotionEvent;
import android.view.View;

import app.binding.LikeShareViewBinding;

import feed.holder.NewsCardHolder2;

import feed.holder.PostItemHolder;

public final class ViewTouchHandler implements View.OnTouchListener {

    public final int type;
    public final Object target;

    public ViewTouchHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                CheckRewardContinuation checkRewardContinuation = (CheckRewardContinuation) obj;
                // Action 0 is ACTION_DOWN, so the click fires on press. Every other action is
                // consumed without effect, and so is a press when no handler is set.
                if (motionEvent.getAction() != 0) {
                    return true;
                }
                com.tradplus.crosspro.ui.h_2 clickHandler = checkRewardContinuation.clickHandler;
                if (clickHandler == null) {
                    return true;
                }
                clickHandler.onClick(view);
                return true;
            case 1:
                NewsCardHolder2 newsCardHolder2 = (NewsCardHolder2) obj;
                LikeShareViewBinding likeShareViewBinding = newsCardHolder2.getBinding().likeShareView.getBinding();
                if (likeShareViewBinding != null) {
                    // Colour 0 is fully transparent. Returning false leaves the touch for the
                    // view's own handling.
                    likeShareViewBinding.container.setBackgroundColor(0);
                }
                return false;
            default:
                PostItemHolder postItemHolder = (PostItemHolder) obj;
                postItemHolder.getBinding().likeShare.setBackgroundColor(0);
                return false;
        }
    }
}
