package app.editor

import app.state.StateUpdate

// Blocks passed to applyUpdate: kind 0 takes the value from the defaults,
// any other kind takes the current value of the state.
internal class ApplyUpdateLambda(
    private val kind: Int,
    private val owner: BadgeStatusBinder,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val p = arg as StateUpdate
            // Kind 0 resets to the defaults and also clears dirty; the other kind leaves dirty as
            // it was.
            p.value = owner.defaults.value
            p.pending = false
            p.dirty = false
            Unit
        }
        else -> {
            val p = arg as StateUpdate
            // Reads the state at the moment the block runs.
            p.value = owner.state.current()
            p.pending = false
            Unit
        }
    }
}
