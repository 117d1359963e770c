/*
 * Handles dialog cancel and ok callbacks by switching on the construction-time mode; with no
 * branches, each callback does nothing.
 */
package app.codec

import app.dialog.DialogCallback

class ConfirmAction(val mode: Int) :
    DialogCallback {

    override fun cancelClick() {
        when(mode) {

        }
    }

    override fun okClick() {
        when(mode) {

        }
    }

    override fun okClick(action: String) {
        when(mode) {

        }
    }
}
