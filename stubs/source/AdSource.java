// Stand-in for an ad source (one network instance of a placement) of the Optimobi ad mediation SDK (the ad mediation SDK is not served here); the stand-in creates none.
package source;

public interface AdSource {
}
