/*
 * Zero-argument function object that returns the owner's state; both kind branches return the same
 * value.
 */
package app.editor

internal class StateGetterLambda(
    private val kind: Int,
    private val owner: BadgeStatusBinder,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            owner.state
        }
        else -> {
            owner.state
        }
    }
}
