/*
 * Handles activity results for two owners, chosen by the kind stored in resultCode. Kind 0 treats
 * the owner as a CommentNoticeFragment: when the returned data marks a news item as empty, that
 * item's entries are dropped from the fragment's notice list. Any other kind treats the owner as a
 * LocationActivity and finishes it whatever the result. The owner must match its kind, or the cast
 * throws ClassCastException.
 */
package app.notice;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.feed.NoticeListAdapterState;

import app.util.CollectionUtils;

import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import java.util.ArrayList;

public final class ActivityResultHandler2 implements ActivityResultCallback {
    /**
     * Despite its name, this selects the branch in onActivityResult rather than holding the
     * activity's result code.
     */
    public final int resultCode;
    public final Object owner;

    public ActivityResultHandler2(Object obj, int resultCode) {
        this.resultCode = resultCode;
        this.owner = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Object obj2 = this.owner;
        int kind = this.resultCode;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (kind) {
            case 0:
                // Only acts when the result code is -1; any other value leaves the list untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    // Both a true result_key_is_empty extra and a news id other than the default
                    // -1 are required; a missing extra reads as false or -1 and leaves the list
                    // alone.
                    if (intent != null && intent.getBooleanExtra("result_key_is_empty", false)) {
                        long longExtra = intent.getLongExtra("result_key_news_id", -1L);
                        if (longExtra != -1) {
                            CommentNoticeFragment commentNoticeFragment = (CommentNoticeFragment) obj2;
                            NoticeListAdapterState noticeListAdapterState = commentNoticeFragment.adapter;
                            // A null adapter means there is no list yet, so the result is ignored.
                            if (noticeListAdapterState != null) {
                                ArrayList copyOf = CollectionUtils.toArrayList(noticeListAdapterState.items);
                                // Removes every item matched by a kind-0 NoticeDbAction for that
                                // news id. Dividers and the empty state are refreshed only if at
                                // least one item was removed; for example, news id 42 with two
                                // matching entries removes both and then calls setItems once.
                                if (copyOf.removeIf((new NoticeDbAction(longExtra, 0))::invoke)) {
                                    CommentNoticeFragment.removeEdgeDividers(copyOf);
                                    noticeListAdapterState.setItems(copyOf);
                                    commentNoticeFragment.updateEmptyState();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ((LocationActivity) obj2).finish();
                return;
        }
    }
}
