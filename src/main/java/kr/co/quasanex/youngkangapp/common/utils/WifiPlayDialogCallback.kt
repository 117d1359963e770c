/*
 * Answers the Wi-Fi prompt: OK turns off Wi-Fi-only viewing and reports true, cancel reports
 * false, and OK with a message does nothing.
 */
package kr.co.quasanex.youngkangapp.common.utils

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.Pref

class WifiPlayDialogCallback(private val closure: (Boolean) -> Unit) : DialogCallback {
    override fun cancelClick() = closure(false)

    override fun okClick(msg: String?) = run {}

    override fun okClick() {
        Pref.onlyWifiView = false
        closure(true)
    }
}
