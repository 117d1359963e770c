/*
 * Turns a payment-items response into the fragment to show for a promotion device and passes it to
 * the action callback; nothing happens unless both the response and the action are present.
 */
package kr.co.quasanex.youngkangapp.common.utils

import androidx.fragment.app.Fragment

import app.membership2.MembershipWebFragment
import app.payment.PaymentItemsFragment

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformDevice

internal class MembershipJoinCheckPromotionDeviceResult(
    private val action: ((Fragment) -> Any?)?,
    private val deviceInfo: APIPlatformDevice.DeviceData,
    private val fromType: String?
) : APIClient.Result<APIPaymentItems.PaymentData> {
    override fun onSuccess(code: Int, response: APIPaymentItems.PaymentData?) {
        if (response != null && action != null) {
            // 이미지 url이 없으면 프로모션 코드에 맞는 화면, 있으면 이미지 화면
            val fragment = if (deviceInfo.promotion_image_url_list.isNullOrEmpty()) {
                // Matches PromotionCode entries by enum name against promotion_code; an unknown or
                // null code falls back to MembershipWebFragment, and a null fromType is passed as
                // an empty string.
                val findCode = Common.PromotionCode.entries.find { it.name == deviceInfo.promotion_code }
                findCode?.getFragment(fromType, response) ?: MembershipWebFragment(fromType ?: "")
            } else {
                PaymentItemsFragment(fromType ?: "", response).apply {
                    urls = deviceInfo.promotion_image_url_list ?: emptyList()
                }
            }
            action.invoke(fragment)
        }
    }

    /**
     * A failure builds no fragment and returns false.
     */
    override fun onFailure(code: Int, message: String) = false
}
