/*
 * Mutable holder for a permission request's sender, request code and permission name, all null
 * until set.
 */
package kr.co.quasanex.youngkangapp.scene

class PermissionRequestInfo {
    var sender: Any? = null
    var requestCode: Int? = null
    var permission: String? = null
}
