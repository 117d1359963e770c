/*
 * Turns the dialog's ok and cancel clicks into one Boolean callback: ok sends true, cancel false.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class CheckPushDialogListener(private val isCheck: (Boolean) -> Unit) : TotalDialogUtil.DialogClickListener {

    override fun cancelClick() {
        isCheck.invoke(false)
    }

    override fun okClick() {
        isCheck.invoke(true)
    }
}
