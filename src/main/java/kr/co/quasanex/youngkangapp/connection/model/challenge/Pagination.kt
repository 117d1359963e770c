/*
 * Cursor and more default to empty and false only when omitted at construction; an explicit null
 * stays null.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class Pagination(
    val cursor: String?="",
    val more: Boolean?=false
)
