package app.search2

import app.dialog.DialogCallback

/**
 * The push-consent prompt shown before a zzim add on the search screen: confirming reports true to
 * [action] (push on, then add), declining reports false (the prompt off, then add). [kind] tells
 * the places that use one apart; it changes nothing.
 */
class ZzimAddConfirmCallback(private val action: (Any?) -> Any?, val kind: Int) : DialogCallback {
    override fun okClick() {
        action(true)
    }

    override fun cancelClick() {
        action(false)
    }
}
