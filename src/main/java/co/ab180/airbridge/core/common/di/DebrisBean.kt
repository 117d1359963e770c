/*
 * Holds one bean definition and creates its instance on the first get, then caches it until close.
 */
package co.ab180.airbridge.core.common.di

import java.io.Closeable

class DebrisBean<T>(
    private val clazz: Class<*>,
    private val definition: (DebrisScope) -> T,
    private val qualifier: Qualifier? = null,
    private val primaryType: String = clazz.name,
) : Closeable {

    private var instance: T? = null

    fun get(scope: DebrisScope): T {
        // Locking on the definition lambda makes concurrent callers share one instance, but a null
        // result is not cached.
        synchronized(definition) {
            if (instance == null) {
                instance = definition.invoke(scope)
            }
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
    }

    fun find(type: String, qualifier: Qualifier?): Boolean {
        // Two null qualifiers match, but a qualified bean never matches an unqualified request.
        return (primaryType == type && this.qualifier?.value == qualifier?.value)
    }

    override fun close() {
        // The cache is cleared under the lock and the old instance is closed outside it, so the
        // next get creates a new one.
        val tmp = synchronized(definition) {
            val current = this.instance
            instance = null
            current
        }
        when (tmp) {
            is Closeable -> tmp.close()
            is AutoCloseable -> tmp.close()
        }
    }
}
