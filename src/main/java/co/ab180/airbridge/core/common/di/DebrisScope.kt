/*
 * Keeps an ordered module list and resolves beans by class name and qualifier, searching the
 * modules in load order. Each definition receives this scope, so it can resolve its own
 * dependencies when its bean is first created.
 */
package co.ab180.airbridge.core.common.di

import java.io.Closeable

class DebrisScope : Closeable {

    private val modules = ArrayList<DebrisModule>()

    @DebrisDslMarker
    inline fun <reified T : Any> get(qualifier: Qualifier? = null): T {
        return get(T::class.java, qualifier)
    }

    fun <T> get(clazz: Class<T>, qualifier: Qualifier? = null): T {
        val name = clazz.name
        // The first module holding a matching bean decides the result
        return modules.asSequence()
            .mapNotNull {
                it.beans.asSequence()
                    .find { it.find(name, qualifier) }
            }
            .firstOrNull()
            ?.get(this)
            ?.let {
                @Suppress("UNCHECKED_CAST")
                return it as T
            }
            ?: throw NoBeanDefFoundException("Definition not found : ${clazz.name}")
    }

    @DebrisDslMarker
    fun loadModules(modules: List<DebrisModule>) {
        // Appends without checking for duplicates.
        this.modules.addAll(modules)
    }

    @DebrisDslMarker
    fun modules(modules: List<DebrisModule>) {
        this.modules.clear()
        this.modules.addAll(modules)
    }

    @DebrisDslMarker
    fun unloadModules(modules: List<DebrisModule>) {
        // Each module's beans are closed before the module is removed, and remove drops only the
        // first occurrence.
        modules.forEach {
            it.close()
            this.modules.remove(it)
        }
    }

    override fun close() {
        this.modules.forEach { it.close() }
        this.modules.clear()
    }
}
