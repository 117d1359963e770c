package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity

import app.dialog.DialogCallback

internal class WelaaaZoneStopDialogCallback(private val activity: Activity) : DialogCallback {

    // Does nothing beyond Kotlin's check that s is not null on entry.
    override fun okClick(s: String) {
    }

    /**
     * Confirming goes to home; cancel leaves the user on the current screen.
     */
    override fun okClick() {
        CommonLogic.moveHome(activity)
    }

    override fun cancelClick() { }

}
