/*
 * Sets up the ad SDK once from an application context. It creates the foreground tracker on
 * SdkCore, registers activity lifecycle trackers, caches display and UI-mode services in static
 * holders, and listens for HDMI audio plug broadcasts. It also records whether the process starts
 * in the foreground. Other code, such as AdEventCallback.buildDeviceStatus, reads these statics
 * and sees their unset values until initialize has run.
 */
package ads.init;

import app.dimen.NetworkUtils;
import app.helper.AppHelper;
import app.omid.OmidSessionFactory;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import process.ProcessInfoProvider;

import com.google.gson.internal.l_2;

import foreground.ForegroundTracker;

import tracking.ActivityCounter;
import tracking.ActivityLifecycleTracker;
import tracking.ActivityStateMonitor;
import tracking.AppContextHolder;
import tracking.SdkCore;

import display.DisplayHolder;
import display.HdmiPlugReceiver;

public final class AdSdkInitializer {
    /**
     * Only its initialized flag is used here, as a guard against repeat setup.
     */
    public static final CandidateLoader initLock = new CandidateLoader();

    public static void initialize(Context appContext) {
        CandidateLoader candidateLoader = initLock;
        Context context = appContext.getApplicationContext();
        AppHelper.requireNonNull(context, "Application Context cannot be null");
        // The flag is set before any setup step, so a later call returns at once even if an
        // earlier call stopped partway through with an exception.
        if (candidateLoader.initialized) { // Initialize only once.
            return;
        }
        candidateLoader.initialized = true;

        SdkCore sdkCore = SdkCore.getInstance();
        NetworkUtils networkUtils = sdkCore.networkUtils;
        OmidSessionFactory factory = new OmidSessionFactory();
        // new Handler() binds to the calling thread's Looper, so initialize must run on a thread
        // that has one, such as the main thread.
        sdkCore.tracker = new ForegroundTracker(new Handler(), context, factory, sdkCore);

        ActivityLifecycleTracker instance = ActivityLifecycleTracker.instance;
        // Lifecycle callbacks are registered only when the context is an Application;
        // getApplicationContext normally returns one.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(instance);
        }

        // Stored here so that AdEventCallback.buildDeviceStatus can detect television mode.
        l_2.a = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        DisplayHolder.density = context.getResources().getDisplayMetrics().density;
        DisplayHolder.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        context.registerReceiver(new HdmiPlugReceiver(), filter);

        AppContextHolder.instance.context = context.getApplicationContext();

        // This block is skipped when the monitor is already initialized. Otherwise the counter is
        // registered and seeded with the current foreground state, which the monitor then copies.
        ActivityStateMonitor monitor = ActivityStateMonitor.instance;
        if (!monitor.initialized) {
            ActivityCounter counter = monitor.counter;
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(counter);
            }
            counter.stateMonitor = monitor;
            counter.started = true;
            // True only when this process's importance is IMPORTANCE_FOREGROUND; any other
            // importance counts as background.
            counter.foreground = ProcessInfoProvider.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            monitor.foreground = counter.foreground;
            monitor.initialized = true;
        }
    }
}
