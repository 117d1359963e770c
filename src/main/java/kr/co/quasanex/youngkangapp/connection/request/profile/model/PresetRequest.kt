/*
 * Carries a single preset id, which is 0 when none is given.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile.model

data class PresetRequest(
    var preset_id: Int = 0
)
