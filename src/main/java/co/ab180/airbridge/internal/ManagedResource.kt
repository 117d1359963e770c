/*
 * Declares a Closeable resource with start, stop and a running check.
 */
package co.ab180.airbridge.internal

import java.io.Closeable

interface ManagedResource: Closeable {

    fun start()

    fun stop()

    fun isRunning(): Boolean
}
