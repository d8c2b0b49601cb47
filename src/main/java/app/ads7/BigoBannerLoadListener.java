/*
 * Receives the result of one Bigo banner load started by BigoBannerAd.t and writes it back to that
 * ad. On success it passes any positive bid price to a, attaches a BidInfo whose BidNotifier later
 * reports win or loss to Bigo, stores the banner and calls i. On failure it passes -1001, the SDK
 * code and the message to h.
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
import sg.bigo.ads.api.BannerAd;

public final class BigoBannerLoadListener
    implements AdLoadListener
{

    public final String adId;
    public final OptAdInfoInner adInfo;
    public final BigoBannerAd banner;

    public BigoBannerLoadListener(BigoBannerAd bigobannerad, String s, OptAdInfoInner optadinfoinner)
    {
        banner = bigobannerad;
        adId = s;
        adInfo = optadinfoinner;
    }

    @Override
    public final void onAdLoaded(@NonNull Ad ad)
    {
        BannerAd bannerad = (BannerAd)ad;
        LogUtils.appendAndLog(new StringBuilder("[Bigo] [Banner] \u52A0\u8F7D\u6210\u529F\uFF0CadId\uFF1A"), adId, "third");
        BigoBannerAd owner = banner;
        // A banner with no bid object is still stored and i is still called; only the price
        // reporting is skipped.
        if (bannerad != null && bannerad.getBid() != null)
        {
            double price = bannerad.getBid().getPrice();
            // a zero price means no usable bid
            if (!(price < 1e-10))
            {
                owner.a(price);
                if (adInfo != null)
                {
                    // Recorded in USD with a type-0 BidNotifier, so later win or loss reports take
                    // the Bigo branch. With no ad info, a still receives the price but no BidInfo
                    // is attached.
                    BidInfo bidInfo = new BidInfo(price, "USD", "", new BidNotifier(bannerad, 0));
                    bidInfo.bidding = true;
                    adInfo.setBidInfo(bidInfo);
                }
            }
        }
        // The banner is stored before i is called, and this happens whether or not a usable bid
        // was found.
        owner.bannerAd = bannerad;
        owner.i();
    }

    @Override
    public final void onError(@NonNull AdError aderror)
    {
        StringBuilder stringbuilder = new StringBuilder("[Bigo] [Banner] \u52A0\u8F7D\u5931\u8D25\uFF0CadId\uFF1A");
        stringbuilder.append(adId);
        stringbuilder.append(" code\uFF1A");
        stringbuilder.append(aderror.getCode());
        stringbuilder.append(" message\uFF1A");
        stringbuilder.append(aderror.getMessage());
        AdLog.d("third", stringbuilder.toString());
        int i = aderror.getCode();
        String message = aderror.getMessage();
        // -1001 marks a load failure; the same value is used by the splash load listener.
        banner.h(-1001, i, message);
    }
}
