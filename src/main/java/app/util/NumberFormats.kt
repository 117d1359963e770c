package app.util

/** The number with thousands grouping ("1,450"), as [AppUtil.formatThousands] writes it. */
fun Int.numberFormatThousands(): String = AppUtil.formatThousands(this)

/** The count in Korean units ("9,999", "1.2만"), as [AppUtil.formatKoreanCount] writes it. */
val Int.getKoreanNumber: String
    get() = AppUtil.formatKoreanCount(this)
