/*
 * Runs one of seven fixed actions, chosen by kind, on target with arg, so one Runnable type can be
 * posted for several callbacks. Each case casts target and arg to the types its action needs, so a
 * mismatched pair fails with ClassCastException when run rather than when built.
 */
package share.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import kotlin.jvm.functions.Function1;

import splash.SplashAdHolder;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Arguments bind in order to kind, target and arg, whatever the parameter names suggest.
     */
    public DispatchRunnable(int decoder, Object delayedFlags, Object decoderInputBuffer) {
        this.kind = decoder;
        this.target = delayedFlags;
        this.arg = decoderInputBuffer;
    }

    // kind selects which action runs on target with arg
    @Override
    public void run() {
        switch (kind) {
            // Kind 0 passes arg as a Drawable to target used as a Function1.
            case 0:
                ((Function1) target).invoke((Drawable) arg);
                return;
            // Kinds 1 and 2 hand target and arg to static methods of the listed library classes.
            case 1:
                NetworkTypeObserver.a((NetworkTypeObserver) target, (NetworkTypeObserver.Listener) arg);
                return;
            case 2:
                RolloutsStateSubscriptionsHandler.c((RolloutsStateSubscriber) target, (RolloutsState) arg);
                return;
            case 3:
                ((com.maticoo.sdk.video.exo.o0) target).c((Pair) arg);
                return;
            case 4:
                ((com.maticoo.sdk.video.exo.video.w_2) target).a((com.maticoo.sdk.video.exo.video.y_2) arg);
                return;
            case 5:
                ((com.maticoo.sdk.video.exo.audio.w_2) target).c((Exception) arg);
                return;
            // Any kind outside 0 to 5 lands here: target must be a SplashAdHolder and arg the
            // Activity in which its splash ad is shown, inside the holder's container.
            default:
                SplashAdHolder controller = (SplashAdHolder) target;
                controller.splashAd.show((Activity) arg, controller.container);
                return;
        }
    }
}
