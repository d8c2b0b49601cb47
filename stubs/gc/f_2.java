// Stand-in for a shrunk library function type (not served under this name) that the app's merged dispatchers implement: apply maps a value to a result.
package gc;

public interface f_2 {
    Object apply(Object input);
}
