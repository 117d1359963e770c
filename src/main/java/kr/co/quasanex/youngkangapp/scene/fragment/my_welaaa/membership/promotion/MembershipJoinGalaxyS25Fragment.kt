/*
 * Galaxy S25 promotion page, which hands all layout and purchase handling to
 * MembershipJoinGalaxyFragment and supplies only its images.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint

import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems

@SuppressLint("ValidFragment")
class MembershipJoinGalaxyS25Fragment(fromType: String, paymentData: APIPaymentItems.PaymentData) :
    MembershipJoinGalaxyFragment(fromType, paymentData) {
    /**
     * The images stack in list order. Only the fifth URL contains "button", so it is the single
     * tappable image that starts the membership join.
     */
    override val urls: List<String>
        get() =
            listOf(
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25/1.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25/2.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25/3.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25/4.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25/5_button.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25/6.png"
            )
}
