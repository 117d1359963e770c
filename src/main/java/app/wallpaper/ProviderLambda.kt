/*
 * Returns fragment on demand, or, for the listed types, calls fragment as a producer and returns
 * its result.
 */
package app.wallpaper

import kotlin.jvm.internal.Lambda

class ProviderLambda(val fragment: Any?, val type: Int)
    : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            // producers that forward to another producer
            1, 3, 6, 10, 12, 15, 16, 17, 19, 23, 25, 28 -> (fragment as () -> Any?).invoke()
            else -> fragment
        }
    }
}
