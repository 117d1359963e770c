/*
 * Holds the name and version strings as compile-time constants.
 */
package co.ab180.airbridge.core.common

internal object CommonModule {
    const val NAME: String = "airbridge"
    const val VERSION: String = "4.9.0"
}
