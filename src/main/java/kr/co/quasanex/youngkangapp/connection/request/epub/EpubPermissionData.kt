/*
 * Holds the permission and restriction fields for an EPUB content. Every property except
 * content_age_restrict_type either has a private setter or is a val, so other code can read these
 * values but not assign them.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

open class EpubPermissionData {
    var age_restrict: String? = null
        private set
    var can_play: Boolean? = null
        private set
    var is_closed: Boolean? = null
        private set
    /**
     * is_rented and is_free default to false rather than null, so an unset value reads as false.
     */
    var is_rented: Boolean = false
        private set
    val is_free: Boolean? = false
    var max_concurrency_play: Int? = null
        private set
    var optional_update_clip: PermissionData? = null
        private set
    var permission_type: String? = null
        private set
    var preview_clip: PermissionData? = null
        private set
    var required_update_clip: PermissionData? = null
        private set
    var restriction_reason: String? = null
        private set
    var session_error: SessionErrorData? = null
        private set

    /**
     * This is the only property with a public setter, so callers can change it after the object is
     * built.
     */
    var content_age_restrict_type: String? = null
}
