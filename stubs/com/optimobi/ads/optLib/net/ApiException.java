// Stand-in for a server error of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optLib.net;

public class ApiException extends Exception {
    private final Integer code;

    public ApiException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    /** The server's error code, or null when it sent none. */
    public Integer getCode() {
        return code;
    }
}
