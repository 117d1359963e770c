/*
 * Holds one curation's fields, each nullable with a null default, so any field the response omits
 * stays null.
 */
package kr.co.quasanex.youngkangapp.connection.request.curation.model

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.model.ContentData

data class CurationResponse(
    val contents_list: ArrayList<ContentData>? = null,
    val description: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val cover_image_url: String? = null
)
