package kr.co.quasanex.youngkangapp.scene.viewModel.membership

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import payment.PaymentResultCallback

/**
 * Payment item of the membership join page: the page's membership_join link asks the server for
 * the item of a membership, and MembershipJoinFragment goes on to the purchase once it arrives.
 */
class MembershipJoinViewModel : WelaaaBaseViewModel() {
    /** The last item the server answered, stamped with the product the page asked for. */
    val paymentData = MutableStateFlow<APIPaymentItems.PaymentData?>(null)
    val payment: Flow<APIPaymentItems.PaymentData> = paymentData.filterNotNull()

    fun loadPayment(productId: String) {
        APIPaymentItems.Request().apply {
            membership = productId
        }.send(this, PaymentResultCallback(productId, this))
    }
}
