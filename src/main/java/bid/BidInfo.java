package bid;

/**
 * The bid a network made for a loaded ad, and the listener that hears whether it won.
 */
public final class BidInfo {
    public final double price;
    public final String currency;
    public final String token;
    public final BidListener listener;
    /** Set when the price came from real-time bidding. */
    public boolean bidding;

    public BidInfo(double price, String currency, String token, BidListener listener) {
        this.price = price;
        this.currency = currency;
        this.token = token;
        this.listener = listener;
    }
}
