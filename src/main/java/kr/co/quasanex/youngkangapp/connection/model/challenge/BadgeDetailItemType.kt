/*
 * Names the three kinds of item list a BadgeDetailExtraResponse can carry.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

enum class BadgeDetailItemType { RECOMMEND, FIRST_PLAY, NOT_FOUND }
