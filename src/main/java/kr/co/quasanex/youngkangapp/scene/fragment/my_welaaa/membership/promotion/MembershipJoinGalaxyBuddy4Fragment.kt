/*
 * Galaxy Buddy4 promotion page, built entirely by MembershipJoinGalaxyFragment from the image list
 * below.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint

import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems

@SuppressLint("ValidFragment")
class MembershipJoinGalaxyBuddy4Fragment(fromType: String, paymentData: APIPaymentItems.PaymentData) :
    MembershipJoinGalaxyFragment(fromType, paymentData) {
    /**
     * The listed order is the stacking order. The first and fifth URLs contain "button", so both
     * of those images start the membership join on tap, and the remaining four only display.
     */
    override val urls: List<String>
        get() =
            listOf(
                "https://static.promo-cdn.example/promotion/app-device/galaxy-buddy4/1_button.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-buddy4/2.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-buddy4/3.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-buddy4/4.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-buddy4/5_button.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-buddy4/6.png"
            )
}
