/*
 * Pairs a nullable list of StarListType.Star items with nullable PagingItem data.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile.model

import kr.co.quasanex.youngkangapp.connection.request.review.model.PagingItem
import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType

/**
 * Only items is declared var, so the list can be replaced after construction while paging stays
 * fixed.
 */
data class StarResponse(
    var items: List<StarListType.Star>?,
    val paging: PagingItem?
)
