/*
 * Dialog listener whose cancel and OK handlers both do nothing when clicked.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class SaveOkClickListener : TotalDialogUtil.DialogClickListener {
    override fun cancelClick() {
    }

    override fun okClick() {
    }
}
