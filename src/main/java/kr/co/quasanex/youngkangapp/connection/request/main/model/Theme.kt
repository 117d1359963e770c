/*
 * Describes one theme item; every field defaults to null, so any field can be omitted when
 * constructing it.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

import kr.co.quasanex.youngkangapp.common.Common

data class Theme(
    val id: Long? = null,
    val code: String? = null,
    val image: String? = null,
    val title: String? = null,
    val content_type: Common.ContentType? = null
)
