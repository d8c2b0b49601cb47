// Stand-in for the Open Measurement SDK's kind of audio/video output of a TV (the ad SDKs' measurement library is not served here).
package output;

public enum OutputType {
    UNKNOWN,
    NONE
}
