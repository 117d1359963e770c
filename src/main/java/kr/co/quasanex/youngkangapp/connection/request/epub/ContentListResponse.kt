/*
 * Response wrapper for a list of Contents.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents

/**
 * content_list may be null, so callers must handle null as well as an empty list.
 */
data class ContentListResponse(
    val content_list: List<Contents>?
)
