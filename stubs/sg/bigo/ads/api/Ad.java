// Stand-in for Bigo Ads' Ad (the Bigo SDK is not served): a loaded ad; the stand-in network never loads one.
package sg.bigo.ads.api;

public interface Ad {
    Bid getBid();

    void destroy();
}
