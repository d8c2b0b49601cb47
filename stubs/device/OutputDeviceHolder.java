// Stand-in for the Open Measurement SDK's record of the TV's output device (the ad SDKs' measurement library is not served here): no output device is ever detected, so it stays UNKNOWN.
package device;

import output.OutputType;

public final class OutputDeviceHolder {
    public static OutputType outputType = OutputType.UNKNOWN;

    private OutputDeviceHolder() {
    }
}
