// Stand-in for the Facebook SDK's app-event persister under an app package (Facebook SDK not served): the code names it only as the key of its crash guard.
package app.ads.events;

public final class AppEventPersister {
    private AppEventPersister() {
    }
}
