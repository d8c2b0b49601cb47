/*
 * Relays the outcome of an ad auction back to the ad SDK that made a bid, and separately takes a
 * picture for a picture-selection screen. The constructor's type picks the target's role: 0 means
 * the target is a Bigo Ad, whose bid object receives notifyWin or notifyLoss, and any other value
 * means a Pangle PAGBannerAd reported through win or loss. The Bigo load listeners in this package
 * build it with type 0 and attach it to a BidInfo, so the bid framework calls reportWin or
 * reportLoss later. dismiss ignores type and always casts the target to SelectPicActivity.
 */
package app.ads7;

import app.main.listeners.Dismissible;

import bid.BidLossInfo;
import bid.BidListener;

import bigoutil.BigoNetworkNames;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity;
import com.optimobi.ads.ad.data.OptAdInfoInner;

import pangleutil.PangleNetworkNames;

import permission.PermissionRequest;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.BannerAd;

public final class BidNotifier implements BidListener, Dismissible {

    /**
     * Chooses the branch in reportWin and reportLoss. A target that does not match the chosen
     * branch fails at the cast with a ClassCastException.
     */
    public final int type;
    public final Object target;

    public BidNotifier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void dismiss() {
        Object obj = this.target;
        String[] strArr = {"android.permission.CAMERA"};
        SelectPicActivity context = (SelectPicActivity) obj;
        // The picture is taken only when the camera permission is already granted. Without it
        // nothing happens, and no permission request is made here.
        if (com.hjq.permissions.XXPermissions.isGranted(context, strArr)) {
            context.takePicture();
        }
    }

    @Override
    public void reportWin(OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2) {
        // Only the second info is read, as the winning bid: its real eCPM and its platform id,
        // mapped to a network name. When it is null, a price of 0 and an empty name are sent
        // instead.
        switch (this.type) {
            case 0:
                final Ad ad = (Ad) this.target;
                if (optAdInfoInner2 != null) {
                    ad.getBid().notifyWin(optAdInfoInner2.getRealEcpm(), BigoNetworkNames.of(optAdInfoInner2.getPlatformId()));
                    return;
                } else {
                    ad.getBid().notifyWin(0.0, "");
                    return;
                }
            default:
                // Pangle's win call takes only the price, so no network name is passed on this
                // branch.
                final PAGClientBidding bannerClientBiddingAd = (PAGBannerAd) this.target;
                if (optAdInfoInner2 != null) {
                    bannerClientBiddingAd.win(optAdInfoInner2.getRealEcpm());
                    return;
                } else {
                    bannerClientBiddingAd.win(0.0d);
                    return;
                }
        }
    }

    @Override
    public void reportLoss(OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2, BidLossInfo bidLossInfo) {
        int lossCode;
        switch (this.type) {
            case 0:
                // loss codes: 2 won but not shown, 1 load failure or timeout, 102 otherwise
                if (bidLossInfo == BidLossInfo.BID_WIN_NOT_SHOW) {
                    lossCode = 2;
                } else if (bidLossInfo == BidLossInfo.AD_LOAD_FAIL || bidLossInfo == BidLossInfo.TIMEOUT) {
                    lossCode = 1;
                } else {
                    lossCode = 102;
                }
                final Ad ad = (Ad) this.target;
                // When the second info is null, the loss is still reported with the computed code,
                // using price 0 and an empty network name.
                if (optAdInfoInner2 != null) {
                    ad.getBid().notifyLoss(optAdInfoInner2.getRealEcpm(), BigoNetworkNames.of(optAdInfoInner2.getPlatformId()), lossCode);
                    return;
                } else {
                    ad.getBid().notifyLoss(0.0, "", lossCode);
                    return;
                }
            default:
                // This is the same mapping as the Bigo branch, but as text, because the Pangle
                // loss call takes the reason as a String; for example, TIMEOUT gives "1".
                final String loseReason;
                if (bidLossInfo == BidLossInfo.BID_WIN_NOT_SHOW) {
                    loseReason = "2";
                } else if (bidLossInfo == BidLossInfo.AD_LOAD_FAIL || bidLossInfo == BidLossInfo.TIMEOUT) {
                    loseReason = "1";
                } else {
                    loseReason = "102";
                }
                final PAGClientBidding bannerClientBiddingAd = (PAGBannerAd) this.target;
                if (optAdInfoInner2 != null) {
                    // The argument order differs from the Bigo call: price first, then the reason,
                    // then the winner's network name from PangleNetworkNames.
                    bannerClientBiddingAd.loss(optAdInfoInner2.getRealEcpm(), loseReason, PangleNetworkNames.of(optAdInfoInner2.getPlatformId()));
                    return;
                } else {
                    bannerClientBiddingAd.loss(0.0d, loseReason, "");
                    return;
                }
        }
    }
}
