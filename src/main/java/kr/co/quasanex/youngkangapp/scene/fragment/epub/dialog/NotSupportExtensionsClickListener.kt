/*
 * Implements the dialog click callbacks for an unsupported-extension dialog; neither OK nor cancel
 * runs any code.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

internal class NotSupportExtensionsClickListener: TotalDialogUtil.DialogClickListener {

    override fun cancelClick() {
    }

    override fun okClick() {
    }
}
