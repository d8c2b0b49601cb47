// Stand-in for the known ad errors of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.bean;

public enum OptAdErrorEnum {
    ERROR_LOAD_NO_CONFIG(-2001, "no ad config for the placement"),
    ERROR_LOAD_WF_NO_AD(-2002, "no ad in the waterfall filled"),
    ERROR_SHOW_ERROR_IS_NULL(-4003, "no ad to show"),
    ERROR_SHOW_ERROR_CALL_SHOW_ERROR(-4004, "the ad failed to show"),
    ERROR_SHOW_ERROR_NOT_AVAILABLE(-4005, "the ad is not available to show");

    private final int code;
    private final String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
