package bid;

/**
 * Why a bidding ad lost: it won but was not shown, it failed to load, or its bid timed out.
 */
public enum BidLossInfo {
    BID_WIN_NOT_SHOW,
    AD_LOAD_FAIL,
    TIMEOUT
}
