/*
 * Dialog listener whose ok and cancel clicks both do nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class ZzimNoOpDialogClickListener : TotalDialogUtil.DialogClickListener {
    override fun okClick() {
    }

    override fun cancelClick() {
    }
}
