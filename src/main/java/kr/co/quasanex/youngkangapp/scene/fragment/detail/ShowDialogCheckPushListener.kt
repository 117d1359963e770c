/*
 * Adapts a dialog's two buttons to one Boolean callback: OK passes true and cancel passes false.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

internal class ShowDialogCheckPushListener(
    private val isCheck: (Boolean) -> Unit
) : TotalDialogUtil.DialogClickListener {
    override fun cancelClick() {
        isCheck.invoke(false)
    }

    override fun okClick() {
        isCheck.invoke(true)
    }

}
