/*
 * Builds a parenthesized "first / second" label and swaps the two parts only when reversed is
 * true; null is treated the same as false.
 */
package epub.viewer

internal class PageLabelFormatter(
    private val first: String,
    private val second: String,
    private val reversed: Boolean?,
) {
    fun format(): String =
        if (reversed == true) {
            "($second / $first)"
        } else {
            "($first / $second)"
        }
}
