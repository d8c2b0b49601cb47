// Stand-in for a kotlin-reflect internal (a type's argument list, shrunk name; the library is served, these internals are not): c = has an argument, b = the argument.
package nr;

public class o_2 {
    public boolean c;
    public Object b;
}
