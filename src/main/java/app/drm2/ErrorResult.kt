package app.drm2

import kotlin.Any as J0_2
import drm.license.WvLicenseServerError

data class ErrorResult(
    val error: WvLicenseServerError,
) : J0_2() {
    override fun toString(): String {
        // The label is "Error", not the class name.
        return "Error(error=$error)"
    }
}
