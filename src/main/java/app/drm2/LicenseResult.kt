/*
 * Wraps a License as a result value with its own toString.
 */
package app.drm2

import kotlin.Any

data class LicenseResult(
    val license: License,
) : Any() {
    override fun toString(): String {
        return "License(license=$license)"
    }
}
