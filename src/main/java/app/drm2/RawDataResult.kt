/*
 * Wraps a byte array as a result value.
 */
package app.drm2

import kotlin.Any

class RawDataResult(
    val data: ByteArray,
) : Any() {
    /**
     * ByteArray equality is by identity, so comparing and hashing go by contents; two results with
     * equal bytes are equal.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other)
            return true
        if (other !is RawDataResult)
            return false

        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString(): String {
        return "RawData(data=${data.contentToString()})"
    }
}
