// Stand-in for an ad error of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.bean;

public class OptAdError {
    private final int code;
    private final int subCode;
    private final String msg;

    public OptAdError(int code, int subCode, String msg) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "OptAdError{code=" + code + ", subCode=" + subCode + ", msg=" + msg + "}";
    }
}
