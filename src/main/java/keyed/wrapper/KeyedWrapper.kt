/*
 * Pairs a callback with an identity key; equality and hash use the key alone, so wrappers with
 * equal keys match whatever their callbacks.
 */
package keyed.wrapper

import ba.ObjectIdentity

import kotlin.jvm.internal.Lambda

import kotlin.Function0

class KeyedWrapper(val key: ObjectIdentity, callback: Function0<Any?>) {
    /**
     * Construction throws unless the callback is a Lambda.
     */
    val function = callback as Lambda<*>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as KeyedWrapper
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
