// Stand-in for the Facebook SDK's remote-service event sender under an app package (Facebook SDK not served): it hands events to the installed Facebook app's service; no such app is here, so every send answers SERVICE_NOT_AVAILABLE.
package app.ads.events;

import java.util.List;

public final class RemoteEventSender {
    public static final RemoteEventSender INSTANCE = new RemoteEventSender();

    public enum EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

    public enum ServiceResult { OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR }

    private RemoteEventSender() {
    }

    public ServiceResult sendEvents(EventType type, String applicationId, List<?> appEvents) {
        return ServiceResult.SERVICE_NOT_AVAILABLE;
    }
}
