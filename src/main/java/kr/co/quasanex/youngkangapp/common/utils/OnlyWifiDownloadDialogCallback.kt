package kr.co.quasanex.youngkangapp.common.utils

import app.dialog.DialogCallback

import kr.co.quasanex.youngkangapp.common.Pref

internal class OnlyWifiDownloadDialogCallback(
    private val block: (Boolean) -> Unit
) : DialogCallback {
    override fun cancelClick() {
        block.invoke(false)
    }

    // Does nothing beyond Kotlin's check that s is not null on entry.
    override fun okClick(s: String) {
    }

    /**
     * The wifi-only preference is cleared before reporting true, so the caller already sees the
     * new setting.
     */
    override fun okClick() {
        // 이동 진행
        Pref.onlyWifiDownload = false
        block.invoke(true)
    }

}
