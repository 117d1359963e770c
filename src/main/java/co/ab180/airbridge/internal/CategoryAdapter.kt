/*
 * Declares a closeable component with start and stop hooks.
 */
package co.ab180.airbridge.internal

import java.io.Closeable

internal interface CategoryAdapter : Closeable {
    fun start()
    fun stop()
}
