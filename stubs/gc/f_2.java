// Stand-in for a shrunk library callback type (not served under this name) that the app's merged dispatchers carry; they implement no member of it.
package gc;

public interface f_2 {
}
