/*
 * Wraps one DebrisScope and forwards module loading, bean lookup and closing to it. Modules must
 * be set or loaded before get can resolve anything, and close releases every cached bean instance.
 */
package co.ab180.airbridge.core.common.di

import java.io.Closeable

class Debris : Closeable {
    @PublishedApi
    internal val scope = DebrisScope()


    /**
     * Replaces the whole module list, and the dropped modules are not closed.
     */
    fun modules(modules: List<DebrisModule>) {
        scope.modules(modules)
    }


    fun loadModule(module: DebrisModule) {
        scope.loadModules(listOf(module))
    }

    fun loadModules(modules: List<DebrisModule>) {
        scope.loadModules(modules)
    }

    fun unloadModule(module: DebrisModule) {
        scope.unloadModules(listOf(module))
    }

    fun unloadModules(modules: List<DebrisModule>) {
        scope.unloadModules(modules)
    }


    inline fun <reified T : Any> get(qualifier: Qualifier? = null): T {
        return scope.get<T>(qualifier)
    }

    fun <T> get(clazz: Class<T>, qualifier: Qualifier? = null): T {
        return scope.get(clazz, qualifier)
    }


    /**
     * Catches Throwable, so an exception from a bean's definition also yields null, not just a
     * missing bean.
     */
    inline fun <reified T : Any> getOrNull(qualifier: Qualifier? = null): T? {
        return try {
            get(qualifier)
        } catch (e: Throwable) {
            null
        }
    }

    fun <T> getOrNull(clazz: Class<T>, qualifier: Qualifier? = null): T? {
        return try {
            get(clazz, qualifier)
        } catch (e: Throwable) {
            null
        }
    }

    override fun close() {
        scope.close()
    }
}
