/*
 * Serializes only the enum's class; readResolve rebuilds the replacement by passing that class's
 * constants to n0_2.k.
 */
package enums

import androidx.datastore.preferences.protobuf.n0_2
import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = n0_2.k(enumClass.enumConstants)
}
