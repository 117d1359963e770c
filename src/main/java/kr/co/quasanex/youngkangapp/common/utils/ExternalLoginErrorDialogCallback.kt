package kr.co.quasanex.youngkangapp.common.utils

import app.dialog.DialogCallback

import text.handleOkClick

/**
 * Only the string ok action has work here; the plain ok and cancel do nothing.
 */
internal class ExternalLoginErrorDialogCallback : DialogCallback {
    override fun okClick() {
    }

    override fun okClick(s: String) {
        s.handleOkClick()
    }

    override fun cancelClick() {
    }


}
