// Stand-in for the Vungle SDK's platform callback (the Vungle SDK is not served): AndroidPlatform would answer it with the device's facts; the stand-in platform gathers none, so no member is ever called.
package platform;

public interface PlatformListener {
}
