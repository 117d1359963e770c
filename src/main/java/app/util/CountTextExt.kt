package app.util

/** A count with thousands grouping, as the reading record shows it ("1,234"). */
fun Int.toCountText(): String = AppUtil.formatThousands(this)
