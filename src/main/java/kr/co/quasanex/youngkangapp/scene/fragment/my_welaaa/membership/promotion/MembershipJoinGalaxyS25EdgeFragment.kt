/*
 * Galaxy S25 Edge promotion page, fully driven by MembershipJoinGalaxyFragment and differing only
 * in the images it lists.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint

import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems

@SuppressLint("ValidFragment")
class MembershipJoinGalaxyS25EdgeFragment(fromType: String, paymentData: APIPaymentItems.PaymentData) :
    MembershipJoinGalaxyFragment(fromType, paymentData) {
    /**
     * Images appear top to bottom in this order. The first and fifth URLs contain "button", so
     * those two start the membership join when tapped.
     */
    override val urls: List<String>
        get() =
            listOf(
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25-edge/1_button.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25-edge/2.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25-edge/3.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25-edge/4.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25-edge/5_button.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-s25-edge/6.png"
            )
}
