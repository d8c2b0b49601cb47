// Stand-in for the Facebook SDK's share dialog under an app name (Facebook SDK not served): d registers the share callback, f shows the content in a mode; it hands on to the ShareDialog stand-in, so a share ends cancelled.
package app.facebook;

import android.app.Activity;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareDialog extends ShareDialog {
    public FacebookShareDialog(Activity activity) {
        super(activity);
    }

    public void d(Object callbackManager, Object callback) {
        registerCallback(callbackManager, callback);
    }

    public void f(ShareContent content, ShareDialog.Mode mode) {
        show(content, mode);
    }
}
