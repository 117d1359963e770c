/*
 * Helpers for building signature input: zero padding, a key format check and byte conversions.
 */
package co.ab180.airbridge.internal.signature

import java.nio.ByteBuffer

/**
 * "42".leftPad(6) gives "000042"; a string already at or over length is returned as is.
 */
internal fun String.leftPad(length: Int) =
    if (this.length < length) "0".repeat(length - this.length) + this else this

internal fun String.isValidKey() =
    length == 64 && all { it.isLetterOrDigit() }

internal fun Long.toBigEndianBytes(length: Int): ByteArray {
    val buffer = ByteBuffer.allocate(length)
    // putLong writes 8 bytes at index 0, so length must be at least 8 or it throws. With a larger
    // length the trailing bytes stay zero. For example, 1L with length 8 gives seven zero bytes,
    // then 01.
    buffer.putLong(0, this)
    return buffer.array()
}

internal fun String.toUtf8Bytes(): ByteArray = this.toByteArray(Charsets.UTF_8)
