// Stand-in for the open-measurement (OMID) SDK's display facts (the SDK is not served): the screen density and window manager, and whether HDMI audio is plugged in.
package display;

import android.view.WindowManager;

public final class DisplayHolder {
    public static float density;
    public static WindowManager windowManager;
    public static volatile boolean hdmiPlugged;

    private DisplayHolder() {
    }
}
