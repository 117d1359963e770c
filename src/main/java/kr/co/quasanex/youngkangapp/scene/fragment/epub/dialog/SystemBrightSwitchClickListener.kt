package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

/* 시스템 밝기 클릭 리스너 */
class SystemBrightSwitchClickListener(private val fragment: EpubLookSettingFragment) : TotalDialogUtil.DialogClickListener{

    /* 취소 시 스위치 체크해제 처리 */
    override fun cancelClick() {
        // Cancelling the dialog unchecks the switch again.
        fragment.binding.switchSystemBright.isChecked = false
    }

    /* 확인 시 시스템 다이얼로그 표시 */
    override fun okClick() {
        // Confirming leads on to the system dialog.
        fragment.showSystemDialog()
    }
}
