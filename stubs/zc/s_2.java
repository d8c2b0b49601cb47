// Stand-in for a permission library's request under its shrunk name (not served): b adds a permission, c asks for them and reports to the callback (through the XXPermissions stand-in).
package zc;

import android.content.Context;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.ArrayList;
import java.util.List;

public final class s_2 {
    private final XXPermissions request;

    public s_2(Context context) {
        request = XXPermissions.with(context);
    }

    public s_2 b(String permission) {
        request.permission(permission);
        return this;
    }

    public void c(c_2 callback) {
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                callback.i(new ArrayList<>(permissions), all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.e(new ArrayList<>(permissions), never);
            }
        });
    }
}
