/*
 * Binds a task notice layout: bind fetches six required child views from a root view, each with
 * its ViewIds id, and wraps them with the root, cast to ConstraintLayout, in a holder of final
 * fields whose getRoot returns that root. The first lookup that yields null ends the chain and
 * raises an exception naming the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.internal.g_2;
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView;

import app.res2.ViewIds;

public final class TaskNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView actionCard;

    @NonNull
    public final ConstraintLayout taskLayout;

    @NonNull
    public final MaterialCardView cardTask;

    @NonNull
    public final ShapeableImageView iconDot;

    @NonNull
    public final AppCompatImageView lottieGift;

    @NonNull
    public final NoticePermissionFloatingView noticeView;

    /**
     * Stores the views as given without checks; bind is the path that makes sure every one is
     * present.
     */
    public TaskNoticeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView actionCard,
            @NonNull ConstraintLayout taskLayout,
            @NonNull MaterialCardView cardTask,
            @NonNull ShapeableImageView iconDot,
            @NonNull AppCompatImageView lottieGift,
            @NonNull NoticePermissionFloatingView noticeView) {
        this.rootView = rootView;
        this.actionCard = actionCard;
        this.taskLayout = taskLayout;
        this.cardTask = cardTask;
        this.iconDot = iconDot;
        this.lottieGift = lottieGift;
        this.noticeView = noticeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskNoticeBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a failed check it still holds the id that came
        // back null; for example, if the iv_dot lookup yields null, the exception names the iv_dot
        // resource.
        int id;
        id = ViewIds.action_map;
        MaterialCardView actionCard = (MaterialCardView) g_2.e(id, rootView);
        if (actionCard != null) {
            id = ViewIds.action_task;
            ConstraintLayout taskLayout = (ConstraintLayout) g_2.e(id, rootView);
            if (taskLayout != null) {
                id = ViewIds.card_task;
                MaterialCardView cardTask = (MaterialCardView) g_2.e(id, rootView);
                if (cardTask != null) {
                    id = ViewIds.iv_dot;
                    ShapeableImageView iconDot = (ShapeableImageView) g_2.e(id, rootView);
                    if (iconDot != null) {
                        id = ViewIds.lottie_gift;
                        AppCompatImageView lottieGift = (AppCompatImageView) g_2.e(id, rootView);
                        if (lottieGift != null) {
                            id = ViewIds.notice_view;
                            NoticePermissionFloatingView noticeView = (NoticePermissionFloatingView) g_2.e(id, rootView);
                            if (noticeView != null) {
                                // Reached only when all six lookups are non-null; the cast throws
                                // ClassCastException if the root is not a ConstraintLayout.
                                return new TaskNoticeBinding((ConstraintLayout) rootView, actionCard, taskLayout,
                                        cardTask, iconDot, lottieGift, noticeView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric id into its resource
        // name, and a NullPointerException is thrown instead of returning null, so callers never
        // get a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
