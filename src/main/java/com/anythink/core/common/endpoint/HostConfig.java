/*
 * Holds the HTTPS endpoint URLs the SDK calls. Each URL is built once, during class
 * initialization, by joining a fixed host with a path, so it stays the same for the life of the
 * loaded class. Hosts come from the constant apiHost or from small private getters. Only the EU
 * endpoint depends on runtime state, because getEuHost chooses between apiHost and the region host
 * while euUrl is being initialized.
 */
package com.anythink.core.common.endpoint;

import com.anythink.core.api.ATSDK;

public final class HostConfig {
    /**
     * Api Host
     */
    protected static final String apiHost = "api.adhost.example";

    private static String getTkHost(){
        return "tk.adhost.example";
    }

    private static String getDaHost(){
        return "da.adhost.example";
    }

    private static String getAdxHost(){
        return "adx.adhost.example";
    }

    private static String getSsapiHost(){
        return "ssapi.adhost.example";
    }

    /**
     * 国内SDK使用Api Host，其余使用区域Host
     */
    private static String getEuHost(){
        // Read only once, while euUrl is initialized, so a later change in the SDK flavour does
        // not alter euUrl.
        if(ATSDK.isCnSDK()){
            return apiHost;
        }
        // Its return value is discarded, and the region host is then read through the static
        // getter.
        RegionHost.getInstance();
        return RegionHost.getRegionApiHost();
    }

    /**
     * 获取Api Host
     */
    public static String getApiHost(){
        return apiHost;
    }

    /**
     * app接口地址
     */
    public static final String appUrl = "https://" + apiHost +"/v2/open/app";

    /**
     * placement接口地址
     */
    public static final String placementUrl = "https://" + apiHost +"/v2/open/placement";

    /**
     * 实时waterfall接口地址
     */
    public static final String realtimeWaterfallUrl = "https://" + getSsapiHost() +"/sdk/realtime_waterfall";

    /**
     * placement waterfall接口地址
     */
    public static final String placementWaterfallUrl = "https://" + apiHost +"/v2/open/pl_wf";

    /**
     * da接口地址
     */
    public static final String daUrl = "https://" + getDaHost() +"/v1/open/da";

    /**
     * tk上报接口地址
     */
    public static final String tkUrl = "https://" + getTkHost() +"/v1/open/tk";

    /**
     * EU接口
     */
    public static final String euUrl = "https://" + getEuHost() +"/v2/open/eu";

    /**
     * AdxBid接口
     */
    public static final String adxBidUrl = "https://" + getAdxHost() +"/bid";

    /**
     * Adx的请求接口
     */
    public static final String adxRequestUrl = "https://" + getAdxHost() +"/request";

    /**
     * Adx的上报接口
     */
    public static final String adxTkUrl = "https://adxtk.adhost.example/v1";

    /**
     * Adx的openapi接口
     */
    public static final String adxOpenApiUrl = "https://" + getAdxHost() +"/openapi/req";

    public final static String emptyValue = "";

    /**
     * rrd接口地址
     */
    public static final String rrdUrl = "https://" + getTkHost() +"/ss/rrd";
    /**
     * area接口地址
     */
    public static final String areaUrl = "https://" + apiHost +"/v2/open/area";
    /**
     * m_adapter接口地址
     */
    public static final String adapterUrl = "https://" + apiHost +"/v2/open/m_adapter";

    /**
     * dna接口地址
     */
    public static final String dnaUrl = "https://" + apiHost +"/v2/open/dna";

    /**
     * This URL and the next are full literals, so they do not follow apiHost or the host getters.
     */
    public static final String hostSettingUrl = "https://tc.settings.example/hostsetting/tpn/index.html";

    public static final String privacyPolicyUrl = "https://img.adhost.example/gdpr/PrivacyPolicySetting.html";


}
