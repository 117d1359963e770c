/*
 * Shows a dialog sheet built from the bottom_sheet_detail_popup_ebook layout. A tap on its image
 * goes to a ClickActionDispatcher built with this fragment and code 13.
 */
package app.detail3

import android.os.Bundle
import android.view.View
import app.databinding.ImageBinding
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.ui.actions.ClickActionDispatcher
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class CancelSheetFragment() : BaseDialogFragment<ImageBinding>(R.layout.bottom_sheet_detail_popup_ebook) {
    /**
     * On tablets the width is 480 dp converted to pixels by DPIUtil; on any other device it is -1.
     */
    override fun getDialogWidth(): Int {
        if (Common.isTablet(requireContext())) {
            return DPIUtil.shared.dp2px(480F).toInt()
        }
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as ImageBinding).image.setOnClickListener(ClickActionDispatcher(this, 13))
    }
}
