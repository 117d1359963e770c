/*
 * Dialog click listener whose confirm and cancel callbacks both do nothing when invoked.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class SaveOkDialogClickListener : TotalDialogUtil.DialogClickListener {
    override fun okClick() {
    }

    override fun cancelClick() {
    }
}
