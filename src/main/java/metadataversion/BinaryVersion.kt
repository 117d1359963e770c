/*
 * Stores a dotted version number as an int array and exposes its first three parts as major, minor
 * and patch, with -1 for any that are missing. Parts after the third are kept apart, so equality
 * and hashing cover every part. isAtLeast compares the parts in order, isCompatibleWith applies a
 * stricter rule when major is zero, and toString prints parts up to the first -1.
 */
package metadataversion

abstract class BinaryVersion(vararg numbers: Int) {

    val major: Int = numbers.getOrNull(ARRAY_MAJOR) ?: -1

    val minor: Int = numbers.getOrNull(ARRAY_MINOR) ?: -1

    val patch: Int = numbers.getOrNull(ARRAY_PATCH) ?: -1

    /**
     * More than 1024 parts throws IllegalArgumentException during construction.
     */
    private val extraComponents: List<Int> = if (numbers.size > 3) {
        require(numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported." +
                    " Provided length ${numbers.size}."
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else emptyList()

    /**
     * Holds the caller's vararg array; only toString reads it.
     */
    private val components: IntArray = numbers

    /**
     * For example, 1.4.0 checked against (1, 3, 9) has equal majors and a larger minor, so the
     * result is true without looking at patch.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) {
            return true
        }

        if (this.major < major) {
            return false
        }

        if (this.minor > minor) {
            return true
        }

        if (this.minor < minor) {
            return false
        }

        return this.patch >= patch
    }

    fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        val minor1: Int = minor
        val minor2: Int = ourVersion.minor
        val major1: Int = major
        val major2: Int = ourVersion.major
        // With major 0 the minor versions must match exactly
        return if (major1 == 0) {
            major2 == 0 && minor1 == minor2
        } else {
            // For nonzero major, 1.2 is compatible with 1.5, but 1.6 is not compatible with 1.5.
            major1 == major2 && minor1 <= minor2
        }
    }

    final override fun equals(other: Any?): Boolean {
        // The runtime classes must be identical, so two different subclasses with the same numbers
        // are never equal.
        if (other == null || this::class.java != other::class.java) return false

        other as BinaryVersion

        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                extraComponents == other.extraComponents
    }

    final override fun hashCode(): Int {
        // Each += step computes 32 * result plus the next part.
        var result: Int = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }

    final override fun toString(): String {
        val list = mutableListOf<Int>()
        for (component in components) {
            // Output stops at the first -1: parts [1, -1, 3] print "1", and no parts at all print
            // "unknown".
            if (component == -1) {
                break
            } else {
                list.add(component)
            }
        }
        return if (list.isEmpty()) {
            "unknown"
        } else {
            list.joinToString(".")
        }
    }

    companion object {
        const val ARRAY_MAJOR: Int = 0
        const val ARRAY_MINOR: Int = 1
        const val ARRAY_PATCH: Int = 2
    }
}
