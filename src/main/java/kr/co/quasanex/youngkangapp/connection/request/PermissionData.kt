/*
 * Three Boolean flags defaulting to false; expire_at is a flag, not a date.
 */
package kr.co.quasanex.youngkangapp.connection.request

class PermissionData {
        var can_play   : Boolean  = false
        var expire_at  : Boolean  = false
        var is_free    : Boolean  = false
}
