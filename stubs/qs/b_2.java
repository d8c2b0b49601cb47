// Stand-in for a shrunk library listener type (not served under this name) that the app's AdCallback carries; its callbacks come from the other types it implements.
package qs;

public interface b_2 {
}
