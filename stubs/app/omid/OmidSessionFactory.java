// Stand-in for the open-measurement (OMID) SDK's session factory under an app package (the SDK is not served): the foreground tracker keeps it; no measurement session is ever made, since no ad is measured here.
package app.omid;

public final class OmidSessionFactory {
}
