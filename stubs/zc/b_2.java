// Stand-in for a permission library's interceptor type under its shrunk name (not served): a type the app's AppUtils carries.
package zc;

public interface b_2 {
}
