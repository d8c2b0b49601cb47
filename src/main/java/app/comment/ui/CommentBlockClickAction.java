/*
 * Deferred click handler for a reply's blocked-comment area: when invoked it logs an analytics
 * event, then forwards the stored view and reply to the owner holder's click listener tagged
 * CLICK_SHOW_BLACK_CONTENT.
 */
package app.comment.ui;

import android.view.View;

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dimen.Analytics;
import app.ui.base.ClickEvent;

public final class CommentBlockClickAction implements Function0<Object> {

    public final ReplyViewHolder owner;

    public final View view;

    public final ReplyComment reply;

    public CommentBlockClickAction(ReplyViewHolder replyViewHolder, View view, ReplyComment replyComment) {
        this.owner = replyViewHolder;
        this.view = view;
        this.reply = replyComment;
    }

    @Override
    public final Object invoke() {
        Analytics.logEvent("BlockComment_See_Click");
        // The listener is fetched when invoke runs, not at construction, so whatever the holder
        // returns at click time receives the event.
        kotlin.jvm.functions.Function3<View, Object, ClickEvent, Unit> car = this.owner.getOnClickListener();
        car.invoke(this.view, this.reply, ClickEvent.CLICK_SHOW_BLACK_CONTENT);
        return Unit.INSTANCE;
    }
}
