package app.permission

/**
 * The answer to a runtime-permission request under the other name the code gives it: one
 * interface with permission.PermissionCallback (PermissionRequest.request takes either).
 */
typealias PermissionCallback = permission.PermissionCallback
