package kr.co.quasanex.youngkangapp.connection.model

//pagination cursor
data class Cursor(
    val prev:String?,
    val next:String?
)
