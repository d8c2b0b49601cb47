// Stand-in for a kotlin-reflect internal (a pair of upper bounds, shrunk name; internals not served): a() and c() are its two types.
package rq;

public abstract class m_2 {
    public abstract Object a();

    public abstract Object c();
}
