package app.action

import app.dialog.DialogCallback

/**
 * The listener of a dialog or popup whose buttons only close it: every callback does nothing.
 * [kind] tells the places that use one apart; it changes nothing.
 */
class NoOpAction(val kind: Int = 0) : DialogCallback, () -> Unit {
    override fun okClick() {}

    override fun okClick(result: String?) {}

    override fun cancelClick() {}

    override fun invoke() {}
}
