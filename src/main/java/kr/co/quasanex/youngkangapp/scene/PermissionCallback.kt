/*
 * Pair of callbacks for a permission request that either succeeded or failed.
 */
package kr.co.quasanex.youngkangapp.scene

interface PermissionCallback {
    fun onPermissionSuccess()
    fun onPermissionFail()
}
