package app.dispatch

/**
 * Zero-argument callback shared by several screens; [kind] picks what it does.
 * Kind 3 is the callback that does nothing (a default onDismiss, a failure callback whose
 * caller has nothing to undo).
 */
class ActivityProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> Unit
        else -> Unit
    }
}
