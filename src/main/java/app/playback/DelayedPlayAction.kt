package app.playback

/**
 * An action held back until the user has answered a dialog, then run; [kind] picks the target.
 * Kind 0 runs the wrapped deferred UI action (the other-session dialog's confirm).
 */
class DelayedPlayAction(private val target: Any?, private val kind: Int = 0) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
