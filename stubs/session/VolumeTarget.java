// Stand-in for the OMID measurement SDK's device-volume holder (the OMID SDK is not served): the last volume sent and the registry it goes to.
package session;

public final class VolumeTarget {
    public float volume;
    public SessionRegistry registry;
}
