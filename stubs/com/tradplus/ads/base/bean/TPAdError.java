// Stand-in for TradPlus's TPAdError (the TradPlus SDK is not served): a code and a message.
package com.tradplus.ads.base.bean;

public class TPAdError {
    /** The stand-in network never has an ad to give. */
    public static final int NO_FILL = 5;

    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
