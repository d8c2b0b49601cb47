// Stand-in for the Facebook SDK's FacebookDialogFragment (Facebook SDK not served): e(values, error) ends the hosting activity with the dialog's result.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.facebook.FacebookException;

public class FacebookDialogFragment extends DialogFragment {
    public void e(Bundle values, FacebookException error) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Intent intent = new Intent();
        if (values != null) intent.putExtras(values);
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
