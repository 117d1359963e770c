/*
 * Rating-status reply: activity, event and popup permission, all fields nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request.in_app_review.model

data class AppRatingStatusResponse(
    val activity_id: Int? = null,
    val activity_name: String? = null,
    val event_id: Int? = null,
    val can_show_rating_popup: Boolean? = null,
)
