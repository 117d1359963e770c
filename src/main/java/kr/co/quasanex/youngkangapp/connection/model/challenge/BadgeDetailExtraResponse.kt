/*
 * Groups BadgeDetailExtraInfo items under one item_type and title; the list itself may be null.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class BadgeDetailExtraResponse(
    val item_type: BadgeDetailItemType?,
    val items: List<BadgeDetailExtraInfo>?,
    val title: String?,
    val user_name: String?        //사용자 이름
)
