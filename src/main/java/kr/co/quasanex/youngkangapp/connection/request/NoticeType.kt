/*
 * Immutable notice type with all-nullable fields; created_at is a Long, not a string.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class NoticeType                   constructor(
    val allow_icon_upload :Boolean? = null,
    val created_at        :Long?    = null,
    val id                :String?  = null,
    val title             :String?  = null,

)
