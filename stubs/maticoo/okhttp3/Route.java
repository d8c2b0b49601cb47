// Stand-in for the route class of the OkHttp copy bundled in the Maticoo SDK (not served); hands on to the served OkHttp where it can.
package maticoo.okhttp3;

public final class Route {
}
