// Stand-in for the open-measurement (OMID) SDK's HDMI plug receiver (the SDK is not served): notes in DisplayHolder whether HDMI audio is plugged in.
package display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public final class HdmiPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
            DisplayHolder.hdmiPlugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1;
        }
    }
}
