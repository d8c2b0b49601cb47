// Stand-in for the Facebook SDK's object factory interface under its shrunk name (Facebook SDK not served): b() makes a new object.
package bd;

public interface b_2 {
    Object b();
}
