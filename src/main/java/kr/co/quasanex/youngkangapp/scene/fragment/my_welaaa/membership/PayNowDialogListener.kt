package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

// Runs the payment action when the pay-now popup is confirmed.
internal class PayNowDialogListener(
    private val onPayment: () -> Unit,
) : TotalDialogUtil.DialogClickListener {

    override fun okClick() {
        // Only OK runs onPayment; cancel has no effect at all.
        onPayment()
    }

    override fun cancelClick() {}
}
