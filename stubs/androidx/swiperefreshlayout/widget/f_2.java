// Stand-in for SwipeRefreshLayout.OnRefreshListener under its shrunk name (SwipeRefreshLayout$f in the release build; served without this name): the app's listeners implement c(), which onRefresh hands on to.
package androidx.swiperefreshlayout.widget;

public interface f_2 extends SwipeRefreshLayout.OnRefreshListener {
    void c();

    @Override
    default void onRefresh() {
        c();
    }
}
