/*
 * Implements both dialog click callbacks with empty bodies, so confirming or cancelling triggers
 * nothing.
 */
package kr.co.quasanex.youngkangapp.common

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class EmptyDialogClickListener : TotalDialogUtil.DialogClickListener {

    override fun cancelClick() {

    }

    override fun okClick() {

    }
}
