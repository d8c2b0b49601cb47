// Stand-in for the open-measurement (OMID) SDK's start-up state under an app package (the SDK is not served): whether the SDK has been started in this process.
package ads.init;

public final class CandidateLoader {
    public volatile boolean initialized;
}
