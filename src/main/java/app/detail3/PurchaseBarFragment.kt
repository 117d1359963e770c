/*
 * Shows the bottom_sheet_service_expired sheet, with the same width rule as the other detail
 * sheets. Its text is shown or hidden by content type, and a tap on its image goes to a
 * ClickActionDispatcher built with code 17.
 */
package app.detail3

import android.os.Bundle
import android.view.View
import app.databinding.ImageTextBaseBinding
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.ui.actions.ClickActionDispatcher
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class PurchaseBarFragment(val contentType: Common.ContentType) : BaseDialogFragment<ImageTextBaseBinding>(R.layout.bottom_sheet_service_expired) {
    override fun getDialogWidth(): Int {
        if (Common.isTablet(requireContext())) {
            return DPIUtil.shared.dp2px(480F).toInt()
        }
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only eBook hides textView; every other content type, including audiobook, webNovel and
        // klass, keeps it VISIBLE.
        val purchaseBinding = binding!! as ImageTextBaseBinding
        // eBook 인 경우 구매 안내 문구 숨김 처리
        purchaseBinding.textView.visibility = if (contentType == Common.ContentType.eBook) {
            View.GONE
        } else {
            View.VISIBLE
        }
        purchaseBinding.imageView.setOnClickListener(ClickActionDispatcher(this, 17))
    }
}
