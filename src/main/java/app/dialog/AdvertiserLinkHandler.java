/*
 * Handles the copy and open callbacks of a popup dialog's dismiss listener for the advertiser
 * link, which it reads from mediaMgr.j.getExt(). The activity is held through a weak reference so
 * that the handler does not keep it alive. Both methods do nothing once the activity has been
 * collected or is finishing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

public final class AdvertiserLinkHandler implements PopupDialog.DismissListener {
    public final InnerMediaVideoMgr mediaMgr;
    public final WeakReference activityRef;

    public AdvertiserLinkHandler(InnerMediaVideoMgr mediaMgr, WeakReference activityRef) {
        this.mediaMgr = mediaMgr;
        this.activityRef = activityRef;
    }

    @Override
    public final void copyAdvertiserLink() {
        Context context = (Context) activityRef.get();
        // The referent is cast to Activity, so a non-Activity context would throw
        // ClassCastException here.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // The toast is shown after the copy call returns, whatever link value was copied.
        ClipboardUtils.copy(context, mediaMgr.j.getExt().getAboutAdvertiserLink());
        Toast.makeText(context, "Copy to clipboard successful!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void openAdvertiserLink() {
        Context context = (Context) activityRef.get();
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        String textNotEmpty = mediaMgr.j.getExt().getAboutAdvertiserLink();
        try {
            // An empty or null link returns before any intent is built.
            if (TextUtils.isEmpty(textNotEmpty)) {
                return;
            }
            Uri uri = Uri.parse(textNotEmpty);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from any context, and the catch below
            // swallows failures such as no app handling the URI.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri)
                .setData(uri)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Throwable ignored) {
        }
    }
}
