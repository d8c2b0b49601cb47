// Stand-in for the bid of a loaded Bigo ad (the Bigo SDK is not served); no ad loads here, so none exists.
package sg.bigo.ads.api;

public interface Bid {
    double getPrice();

    void notifyWin(double secondPrice, String winnerName);

    void notifyLoss(double winnerPrice, String winnerName, int lossReason);
}
