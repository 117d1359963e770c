/*
 * Defines the data shapes returned by the membership info endpoint and sends a GET request for
 * them. Request.send asks APIClient.service() for a Retrofit proxy of Method. It then builds a
 * Call from its url field and passes the Call, the sender and the callback to APIClient.send. The
 * callback is typed to MembershipInfoData, which holds bottom text lines, a list of
 * BaseMembershipInfo entries and one MembershipConversion.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Groups the response models and the request and has no members of its own.
 */
class APIMembershipInfo {
    /**
     * One membership entry in which every property is nullable; those without defaults, such as
     * membership_end_date and type_text, must be supplied when it is built in Kotlin.
     */
    data class BaseMembershipInfo(
        val coupon_discount_period: String? = "",
        val coupon_discount_price: String? = "",
        val current_membership_display_name: String? = "",
        val current_membership_name: String? = "",
        val current_membership_status: String? = "",
        val is_paused: Boolean? = false,
        val is_payment_change_available: Boolean? = false,
        val is_unsubscribe_available: Boolean? = false,
        val is_withdraw_duration: Boolean? = false,
        val member_id: Int? = 0,
        val membership_end_date: String?,
        val next_billing_date: String?,
        val next_billing_date_url: String? = "",
        val pay_type: Int? = 0,
        val pay_type_desc: String?,
        val pay_type_desc_url: String? = "",
        val pay_type_sub_desc: String?,
        val reward_text: String? = "",
        val special_discount_info_aos: String?,
        val special_discount_info_ios: String?,
        val special_discount_period: String?,
        val stop_payment: Boolean? = false,
        val subscription_period: String? = "",
        val type: String? = "",
        val type_id: Int? = 0,
        val type_text: String?,
        val discount_rate: Int? = -1,
        val discount_duration: Int? = -1,
        val membership_status: Int? = 0, // 멤버십 상태
        val family_member_end_at: String?,
        val family_member_end_at_desc: String? = "",
        val promotion_duration: Long? = -1, // 프로모션 남은 시간
        val membership_permission_text: String? = null, // 멤버십 이용권한 문구
        val membership_subscription_text: String? = null, // 멤버십 구독 문구
        val is_payable_now: Boolean? = null, // 멤버십 즉시 결제가능여부
        val is_free_membership: Boolean? = null, // 무료 멤버십 여부
        val membership_benefit_display: String? = "" // 멤버십 혜택 표시 문구
            )

    data class MembershipConversion(
        val membership_name: String? = "",
        val membership_period_text: String? = "",
        val next_payment_date: String? = "",
        val pay_type_desc: String? = ""
    )

    /**
     * membership_conversion is non-null and has no default, so a Kotlin caller must always provide
     * it.
     */
    data class MembershipInfoData(
        val bottom_text_list: List<String>? = emptyList(), // 멤버십 하단 문구
        val membership_list: List<BaseMembershipInfo>? = emptyList(), // 멤버십 정보 리스트
        val membership_conversion: MembershipConversion
    )

    class Request : APIBase.Request() {
        // Relative path that Retrofit resolves against the client's base URL because it is passed
        // through @Url; being a var, it can be replaced before send is called.
        var url: String = "api/v1.0/membership/membership-info"

        // Creates a new proxy on each call and does not run the request here; the Call goes
        // unexecuted to APIClient.send.
        fun send(sender: Requestable, callback: APIClient.Result<MembershipInfoData>) {
            APIClient.send(sender,
                (APIClient.service().create(Method::class.java)).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<MembershipInfoData>
        }
    }
}
