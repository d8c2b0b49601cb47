// Stand-in for TradPlus's TPError (the TradPlus SDK is not served): an adapter's load error message.
package com.tradplus.ads.base.common;

public class TPError {
    private final String errorMessage;

    public TPError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "TPError: " + errorMessage;
    }
}
