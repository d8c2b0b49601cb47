// Stand-in for the OMID measurement SDK's registry of live ad sessions (the OMID SDK is not served): no ad loads here, so it holds the sessions
// a caller adds and none else.
package session;

import adsession.TrackedSession;

import java.util.ArrayList;
import java.util.Collection;

public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();

    public final Collection<TrackedSession> sessions = new ArrayList<>();
}
