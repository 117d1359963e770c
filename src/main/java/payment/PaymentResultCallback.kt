/*
 * Receives the payment API result for one product. On success the returned PaymentData is stamped
 * with productId and published to the owner view model's paymentData, while a failure leaves
 * everything unchanged.
 */
package payment

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.viewModel.membership.MembershipJoinViewModel

class PaymentResultCallback(private val productId: String, owner: MembershipJoinViewModel) :
    APIClient.Result<Any?> {
    private val owner: MembershipJoinViewModel?

    init {
        this.owner = owner
    }

    override fun onSuccess(requestCode: Int, `object`: Any?) {
        // A null payload is ignored, so paymentData keeps its last value.
        val data: APIPaymentItems.PaymentData? = `object` as APIPaymentItems.PaymentData?
        if (data != null) {
            data.product_id = productId
            owner!!.paymentData.value = data
        }
    }

    override fun onFailure(requestCode: Int, message: String): Boolean {
        return false
    }
}
