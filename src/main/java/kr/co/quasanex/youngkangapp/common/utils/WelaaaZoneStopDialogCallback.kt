package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity

import app.dialog.DialogCallback

internal class WelaaaZoneStopDialogCallback(private val activity: Activity) : DialogCallback {

    // Kotlin checks that s is not null on entry, which is all the decompiled body did.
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
