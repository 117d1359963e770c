/*
 * Runs as a delayed callback for PurchaseFragment. Index 0 resets the fragment's message and
 * loaded state, points Common.deepLinkUri at the top-100 main curation (the URI ends in a bare
 * slash when no title data exists) and moves home. Any other index reports a successful purchase.
 */
package app.webview

import android.net.Uri
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

// index 0: 홈 이동, 그 외: 결제 완료 전달
class HomeNavigator(
    private val fragment: PurchaseFragment,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                fragment.lastMessage = ""
                fragment.loaded = false
                Common.deepLinkUri = Uri.parse(
                    "sampleapp://main_curation/" + (Common.mainTitleData?.top_100_curation_id ?: "")
                )
                CommonLogic.moveHome(fragment.requireActivity())
            }
            else -> {
                fragment.onPurchaseComplete?.invoke(true)
            }
        }
    }
}
