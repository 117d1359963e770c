package app.detail2

import app.dialog.DialogCallback

/**
 * The notice for a title the download manager already holds: confirming only closes the dialog.
 */
class DownloadDismissListener : DialogCallback {
    override fun okClick() {
    }
}
