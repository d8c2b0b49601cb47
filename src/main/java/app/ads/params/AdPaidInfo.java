/*
 * Record of one paid-ad value with its currency, precision, ad unit id and value type; only
 * paidValue and the reported flag can change after construction.
 */
package app.ads.params;

public final class AdPaidInfo {
    public double paidValue;
    public final String currency;
    public final int precision;
    public final String adUnitId;
    public final int valueType;
    public boolean reported;

    public AdPaidInfo(double paidValue, String currency, int precision, String adUnitId, int valueType) {
        // Every new instance starts unreported, whatever the other arguments are.
        this.reported = false;
        this.paidValue = paidValue;
        this.currency = currency;
        this.precision = precision;
        this.adUnitId = adUnitId;
        this.valueType = valueType;
    }

    @Override
    public String toString() {
        // Only value, currency and precision are printed; ad unit id, value type and reported are
        // left out.
        return "AdPaid{" +
                "paid_value=" + paidValue +
                ", currency='" + currency + '\'' +
                ", precision=" + precision +
                '}';
    }
}
