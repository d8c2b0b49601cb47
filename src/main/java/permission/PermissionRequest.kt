package permission

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * A runtime-permission request: the permissions added with [addPermission] are asked for at once
 * and the answer goes to a [PermissionCallback]. A null context asks nothing and answers nothing.
 */
class PermissionRequest(private val context: Context?) {

    private val permissions = ArrayList<String>()

    fun addPermission(permission: String): PermissionRequest {
        if (permission !in permissions) permissions.add(permission)
        return this
    }

    fun request(callback: PermissionCallback) {
        val context = context ?: return
        XXPermissions.with(context)
            .permission(*permissions.toTypedArray())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    callback.onGranted(ArrayList(permissions), all)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callback.onDenied(ArrayList(permissions), never)
                }
            })
    }
}

/**
 * The answer to a [PermissionRequest]: the permissions granted (and whether all asked were), or
 * those denied (and whether the user asked not to be asked again).
 */
fun interface PermissionCallback {
    fun onGranted(permissions: ArrayList<String>, allGranted: Boolean)

    fun onDenied(permissions: ArrayList<String>, neverAskAgain: Boolean) {}
}
