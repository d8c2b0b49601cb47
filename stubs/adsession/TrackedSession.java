// Stand-in for the OMID measurement SDK's ad session (the OMID SDK is not served, and no ad loads here): the ad's view it measures.
package adsession;

import tracking.SessionView;

public final class TrackedSession {
    public final SessionView view;

    public TrackedSession(SessionView view) {
        this.view = view;
    }
}
