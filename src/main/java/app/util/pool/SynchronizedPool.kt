/*
 * Wraps BasePool so that acquire and release each run under one private lock, letting several
 * threads share the pool.
 */
package app.util.pool

import B.BasePool

class SynchronizedPool<T>(capacity: Int) : BasePool<T>(capacity) {
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
