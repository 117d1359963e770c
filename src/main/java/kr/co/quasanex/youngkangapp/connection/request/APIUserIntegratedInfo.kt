/*
 * Fetches the user's combined profile, membership, coupon, consent and play statistics from a
 * fixed GET path. send creates a new Retrofit proxy on every call and passes that call, with
 * sender and callback, to APIClient.send. The callback receives an IntegratedData. Every reply
 * field is a nullable var that starts as null.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIUserIntegratedInfo {
    interface Method {
        @GET("api/v1.0/users/integrated/user-info")
        fun send() : Call<IntegratedData>
    }

    /**
     * Unlike the Request classes beside it, this one has no APIBase.Request parent. Its path is
     * fixed in the annotation and cannot be changed at runtime.
     */
    fun send(sender: Requestable, callback: APIClient.Result<IntegratedData>) {
        APIClient.send(
            sender,
            APIClient.service().create(Method::class.java).send(),
            callback
        )
    }

    class IntegratedData {
        var age: Int? = null
        var age_range:String? = null
        var b2b_coupon_used: String? = null
        var b2b_customer_name:String? = null
        var b2b_membership: Boolean? = null
        var benefit_price: Int? = null
        var birth: String? = null
        var coupon_free_period: Int? = null
        var coupon_name: String? = null
        var coupon_type: String? = null
        var email: String? = null
        var email_receive_agree: Boolean? = null
        var family_membership: Boolean? = null
        var free_membership: Boolean? = null
        var gender: String? = null
        var has_membership: Boolean? = null
        var has_membership_history: Boolean? = null
        var membership_type:String? = null
        var is_verified: Boolean? = null
        var master_membership: Boolean? = null
        var membership_end_date: String? = null
        var membership_price: String? = null
        var membership_start_date: String? = null
        var membership_stop_date: String? = null
        var name: String? = null
        var pay_type: String? = null
        var phone: String? = null
        /**
         * The 30, 90 and 365 suffixes pair each count with the play_time field of the same suffix.
         */
        var play_contents_count_30: Int? = null
        var play_contents_count_365: Int? = null
        var play_contents_count_90: Int? = null
        var play_time_30: Int? = null
        var play_time_365: Int? = null
        var play_time_90: Int? = null
        var sms_receive_agree: Boolean? = null
        var social_class: String? = null
        var terms_of_use_agree: Boolean? = null
        var user_id: Int? = null

        /**
         * This is the only field with a non-null default, an empty string. Nothing in this class
         * sets it, and toString leaves it out.
         */
        var membership_business_type = ""

        /**
         * Prints only eight identity fields, one per line, with no newline after the last one.
         * Membership, coupon and consent fields are left out. A null value prints as the text
         * null.
         */
        override fun toString(): String {
            return buildString {
                appendLine("age: $age")
                appendLine("age_range: $age_range")
                appendLine("birth: $birth")
                appendLine("email: $email")
                appendLine("gender: $gender")
                appendLine("name: $name")
                appendLine("pay_type: $pay_type")
                append("user_id: $user_id")
            }

        }
    }
}
