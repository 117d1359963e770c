package app.action

import app.dialog.DialogCallback

/**
 * The buttons of the "viewed on another device" dialog: confirming goes on with [callback]
 * (reading here anyway), cancelling ends without it. [kind] tells the places that use one apart.
 */
class OtherSessionAction(private val callback: () -> Unit, val kind: Int = 0) : DialogCallback {
    override fun okClick() {
        callback()
    }
}
