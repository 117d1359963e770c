/*
 * Pairs a possibly null list of highlight DTOs with possibly null PagingItem data.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

import kr.co.quasanex.youngkangapp.connection.request.review.model.PagingItem

data class EpubHighlightResponse(
    val data: List<EpubHighlightDto>?,
    val pagination: PagingItem?
)
