package kr.co.quasanex.youngkangapp.common.utils

import app.dialog.DialogCallback

/**
 * Only the string ok action has work here; the plain ok and cancel do nothing.
 */
internal class ExternalLoginErrorDialogCallback : DialogCallback {
    override fun okClick() {
    }

    // Does nothing beyond Kotlin's check that s is not null on entry.
    override fun okClick(s: String) {
    }

    override fun cancelClick() {
    }


}
