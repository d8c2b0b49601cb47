// Stand-in for Bigo Ads' AdError (the Bigo SDK is not served here): a code and a message.
package sg.bigo.ads.api;

public class AdError {
    /** The stand-in network never has an ad to give. */
    public static final int ERROR_CODE_NO_FILL = 1004;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
