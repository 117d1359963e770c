package app.membership2

import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * Payment item of the membership web page: its membership_join link ("type/code") asks the server
 * for the item of that membership, as MembershipJoinViewModel does for the join page.
 */
class MembershipViewModel : WelaaaBaseViewModel() {
    /** The last item the server answered, stamped with the product code the page asked for. */
    val paymentItemsData = MutableLiveData<APIPaymentItems.PaymentData?>()

    fun loadPaymentItems(type: String, code: String) {
        APIPaymentItems.Request().apply {
            membership = type
        }.send(this, object : APIClient.Result<APIPaymentItems.PaymentData> {
            override fun onSuccess(code2: Int, data: APIPaymentItems.PaymentData?) {
                if (data != null) {
                    data.product_id = code
                    paymentItemsData.value = data
                }
            }

            // Failure leaves the last item unchanged.
            override fun onFailure(code2: Int, message: String): Boolean = false
        })
    }
}
