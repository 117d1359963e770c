/*
 * Collects the bean definitions declared with single, and closing it closes all their cached
 * instances.
 */
package co.ab180.airbridge.core.common.di

import java.io.Closeable

class DebrisModule : Closeable {

    val beans: HashSet<DebrisBean<*>> = HashSet()

    @DebrisDslMarker
    inline fun <reified T : Any> single(
        qualifier: Qualifier? = null,
        noinline definition: (DebrisScope) -> T
    ): DebrisModuleDefinition{
        // Beans are keyed by T's class name, and because DebrisBean has no equals, each single
        // call adds a new entry.
        beans.add(DebrisBean(T::class.java, definition, qualifier))
        return DebrisModuleDefinition(this)
    }

    override fun close() {
        beans.forEach {
            it.close()
        }
    }

}
