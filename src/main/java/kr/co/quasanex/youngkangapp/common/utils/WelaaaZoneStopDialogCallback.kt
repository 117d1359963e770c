package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity

import app.dialog.DialogCallback

import text.handleOkClick

internal class WelaaaZoneStopDialogCallback(private val activity: Activity) : DialogCallback {

    override fun okClick(s: String) {
        s.handleOkClick()
    }

    /**
     * Confirming goes to home; cancel leaves the user on the current screen.
     */
    override fun okClick() {
        CommonLogic.moveHome(activity)
    }

    override fun cancelClick() { }

}
