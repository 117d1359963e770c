package app.action

import app.dialog.DialogCallback

/**
 * A dialog callback or action that does nothing; [kind] only tells the call sites apart.
 */
class NoOpAction(val kind: Int = 0) : DialogCallback, () -> Unit {
    override fun okClick() {
    }

    override fun invoke() {
    }
}
