// Stand-in for the Facebook SDK's FacebookCallback under its shrunk name (Facebook SDK not served): success, cancel and error (a).
package s8;

import com.facebook.FacebookException;

public interface h_2<T> {
    void onSuccess(T result);

    void onCancel();

    void a(FacebookException error);
}
