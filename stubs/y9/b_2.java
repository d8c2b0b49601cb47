// Stand-in for the transport runtime's (datatransport, not served) injection Provider under its shrunk name: get() gives the provided object.
package y9;

public interface b_2<T> {
    T get();
}
