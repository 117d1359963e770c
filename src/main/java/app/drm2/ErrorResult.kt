/*
 * Wraps a license server error as a result value with its own toString.
 */
package app.drm2

import kotlin.Any
import drm.license.WvLicenseServerError

data class ErrorResult(
    val error: WvLicenseServerError,
) : Any() {
    override fun toString(): String {
        return "Error(error=$error)"
    }
}
