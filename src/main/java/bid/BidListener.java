package bid;

import com.optimobi.ads.ad.data.OptAdInfoInner;

/**
 * Hears the outcome of a bid: a win against the runner-up, or a loss to the winner with its reason.
 * Either other ad may be null when none is known.
 */
public interface BidListener {
    void reportWin(OptAdInfoInner ad, OptAdInfoInner other);

    void reportLoss(OptAdInfoInner ad, OptAdInfoInner winner, BidLossInfo reason);
}
