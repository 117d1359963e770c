/*
 * Pairs a nullable list of Preset items with nullable paging information.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile.model

import kr.co.quasanex.youngkangapp.connection.request.review.model.PagingItem

data class PresetResponse(
    val items: List<Preset>?,
    val paging: PagingItem?
)
