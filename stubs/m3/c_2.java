// Stand-in for a shrunk library value holder (not served under this name): b is the value the app's dispatchers read.
package m3;

public class c_2 {
    public Object b;
}
