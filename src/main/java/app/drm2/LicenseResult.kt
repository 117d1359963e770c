package app.drm2

import kotlin.Any as J0_2

data class LicenseResult(
    val license: License,
) : J0_2() {
    override fun toString(): String {
        // The label is "License", not the class name.
        return "License(license=$license)"
    }
}
