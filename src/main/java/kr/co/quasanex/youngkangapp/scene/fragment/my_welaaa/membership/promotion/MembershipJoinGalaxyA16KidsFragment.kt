/*
 * Galaxy A16 Kids promotion page, which reuses MembershipJoinGalaxyFragment unchanged and only
 * supplies its own image list.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint

import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems

@SuppressLint("ValidFragment")
class MembershipJoinGalaxyA16KidsFragment(
    fromType: String,
    paymentData: APIPaymentItems.PaymentData
) : MembershipJoinGalaxyFragment(fromType, paymentData) {
    /**
     * Images stack in this order. Only the sixth URL contains "button", so it is the only image
     * that starts the membership join when tapped, and the other six are display-only.
     */
    override val urls: List<String>
        get() =
            listOf(
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/1.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/2.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/3.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/4.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/5.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/6_button.png",
                "https://static.promo-cdn.example/promotion/app-device/galaxy-a16-kids/7.png"
            )
}
