/*
 * Mutable holder for the fields of an ad request header, all public and null until assigned.
 */
package app.ads.params;

public final class AdHeadParam {
    public String url;
    public String key;
    public String appLang;
    public String appId;
    public String adAppId;

    @Override
    public String toString() {
        // Keys are printed in snake_case, and token is always printed as 'null' because the class
        // has no token field.
        return "AdHeadParam{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                ", app_lang='" + appLang + '\'' +
                ", app_id='" + appId + '\'' +
                ", ad_app_id='" + adAppId + '\'' +
                ", token='" + null + '\'' +
                '}';
    }
}
