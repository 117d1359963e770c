package kr.co.quasanex.youngkangapp.common.extensions

/** Puts an element made by [separator] between each two elements: a, s, b, s, c. */
fun <T> List<T>.interleave(separator: () -> T): List<T> {
    val result = ArrayList<T>(maxOf(0, size * 2 - 1))
    forEachIndexed { index, item ->
        if (index > 0) result.add(separator())
        result.add(item)
    }
    return result
}
