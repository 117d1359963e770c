/*
 * Groups a package's ContentData list with its curation and package ids, title and optional
 * content type; only colorSet can be reassigned.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData

data class Package(
    val content_list: List<ContentData>?,
    val curation_id: Int,
    val package_id: Int,
    val title: String,
    val content_type: Common.ContentType?,
    var colorSet: Int,
)
