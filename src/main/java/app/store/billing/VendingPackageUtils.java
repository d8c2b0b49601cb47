/*
 * Looks up PackageInfo for the com.android.vending package with the PackageInfoFlags overload from
 * API 33, throwing NameNotFoundException when that package is not installed.
 */
package app.store.billing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VendingPackageUtils {
    public static PackageInfo getVendingPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("com.android.vending", packageInfoFlags);
    }
}
