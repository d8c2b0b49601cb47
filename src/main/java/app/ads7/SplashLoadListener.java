/*
 * Receives the result of one Bigo splash load started by BigoSplashAd.u and writes it back to that
 * ad. On success it passes a positive bid price to a, attaches a BidInfo that carries a type-0
 * BidNotifier for later win or loss reports, stores the ad and calls i. On failure it calls h with
 * -1001 and the SDK's code and message.
 */
package app.ads7;

import androidx.annotation.NonNull;

import bid.BidInfo;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import c5.LogUtils;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;

import strings.BuilderHelper;

public final class SplashLoadListener implements AdLoadListener
{
    public final BigoSplashAd splash;
    public final String adId;
    public final OptAdInfoInner adInfo;

    public SplashLoadListener(BigoSplashAd bigoSplashAd, String adId, OptAdInfoInner optAdInfoInner)
    {
        this.splash = bigoSplashAd;
        this.adId = adId;
        this.adInfo = optAdInfoInner;
    }

    @Override
    public void onAdLoaded(@NonNull Ad ad)
    {
        SplashAd splashad = (SplashAd)ad;
        LogUtils.appendAndLog(new StringBuilder("[Bigo] [\u5F00\u5C4F] \u52A0\u8F7D\u6210\u529F\uFF0CadId\uFF1A"), adId, "third");
        BigoSplashAd owner = this.splash;
        // A splash ad without a bid object is still stored and announced; only the bid reporting
        // is skipped.
        if (splashad != null && splashad.getBid() != null)
        {
            double price = splashad.getBid().getPrice();
            // a zero price means no usable bid
            if (!(price < 1e-10))
            {
                owner.a(price);
                OptAdInfoInner optadinfoinner = adInfo;
                if (optadinfoinner != null)
                {
                    // This BidInfo is what later routes win or loss reports through the Bigo
                    // branch of BidNotifier. When adInfo is null, the price still reaches a but no
                    // BidInfo is attached.
                    BidInfo bidInfo = new BidInfo(price, "USD", "", new BidNotifier(splashad, 0));
                    bidInfo.bidding = true;
                    optadinfoinner.setBidInfo(bidInfo);
                }
            }
        }
        // The ad is stored before i is called, so x can show it as soon as the owner is notified.
        owner.ad = splashad;
        owner.i();
    }

    @Override
    public void onError(@NonNull AdError aderror)
    {
        int i = aderror.getCode();
        StringBuilder stringbuilder = new StringBuilder("[Bigo] [\u5F00\u5C4F] \u52A0\u8F7D\u5931\u8D25\uFF0CadId\uFF1A");
        BuilderHelper.appendAll(stringbuilder, adId, " code\uFF1A", i, " message\uFF1A");
        AdLog.d("third", stringbuilder.append(aderror.getMessage()).toString());
        String message = aderror.getMessage();
        // This is the same failure code that the banner load listener uses for a load error.
        this.splash.h(-1001, i, message);
    }
}
