/*
 * Represents a three-part version that orders by major, then minor, then patch, and prints as
 * major.minor.patch.
 */
package co.ab180.airbridge.core.common

internal data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {
    override fun compareTo(other: Version): Int {
        return compareValuesBy(this, other, Version::major, Version::minor, Version::patch)
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
