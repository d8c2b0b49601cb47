/*
 * Mirrors the media volume into web sessions. onChange reads the STREAM_MUSIC level as a fraction
 * and, only when it differs from the stored volume, saves it and calls pushVolume. pushVolume
 * writes that value to the target and calls setDeviceVolume with it in the web view of each
 * registered session. The volume field starts at 0 and is the only state carried between calls.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsession.TrackedSession;

import app.dialog.ClipboardUtils;

import java.util.Collection;
import java.util.Collections;

import session.ScriptBridge;
import session.SessionRegistry;
import session.VolumeTarget;

import tracking.SessionView;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;

    @NonNull
    public final ClipboardUtils config;
    @NonNull
    public final Context context;
    @NonNull
    public final VolumeTarget target;
    public float volume;

    public VolumeObserver(@Nullable Handler handler, @NonNull Context context, @NonNull ClipboardUtils config,
                          @NonNull VolumeTarget target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.config = config;
        this.target = target;
    }

    /** Current media volume as a fraction between 0 and 1. */
    public final float readVolume() {
        int v = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxV = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float result;
        // Example: level 7 of a maximum 15 gives about 0.467. A maximum or level of 0 gives 0, and
        // any result above 1 is clamped to 1.
        if (maxV > 0 && v > 0) {
            result = (float) v / maxV;
            if (result > 1.0f) {
                result = 1.0f;
            }
        } else {
            result = 0.0f;
        }
        return result;
    }

    /** Sends the stored volume to every registered session. */
    public final void pushVolume() {
        // This sends the stored field, not a fresh reading, so onChange must update the field
        // before calling this method.
        float volume = this.volume;
        target.volume = volume;
        SessionRegistry appCastRouteController = target.registry;
        // A target with no registry falls back to SessionRegistry.instance and keeps it, so later
        // pushes reuse the same registry.
        if (appCastRouteController == null) {
            appCastRouteController = SessionRegistry.instance;
            target.registry = appCastRouteController;
        }
        Collection<TrackedSession> connections =
                Collections.unmodifiableCollection(appCastRouteController.sessions);
        for (TrackedSession connection : connections) {
            SessionView castDevice = connection.view;
            ScriptBridge.instance.callMethod(castDevice.getWebView(), "setDeviceVolume", volume);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = readVolume();
        // The comparison is exact, so a change of even one level is sent, while repeated
        // notifications for an unchanged level send nothing.
        if (volume != this.volume) {
            this.volume = volume;
            pushVolume();
        }
    }
}
