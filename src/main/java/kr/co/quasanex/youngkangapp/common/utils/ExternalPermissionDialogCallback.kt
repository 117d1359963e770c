package kr.co.quasanex.youngkangapp.common.utils

import app.dialog.DialogCallback

//외부 재생 퍼미션 팝업 (단순 경고성)
class ExternalPermissionDialogCallback : DialogCallback {
    /**
     * The dialog is only a warning, so no button triggers any action.
     */
    override fun okClick() = run {}

    override fun okClick(msg: String?) = run {}

    override fun cancelClick() = run {}
}
