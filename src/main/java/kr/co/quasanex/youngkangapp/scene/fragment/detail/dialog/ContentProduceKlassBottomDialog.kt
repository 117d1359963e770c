/*
 * Shows the klass popup: on tablets width() returns 480dp in pixels, elsewhere match-parent.
 * Tapping the image view dismisses it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageBinding2 as ContentProduceKlassBottomBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
class ContentProduceKlassBottomDialog : WelaaaExpandTabletDialogFragment<ContentProduceKlassBottomBinding>(R.layout.bottom_sheet_detail_popup_klass){
    override fun width(): Int {
        if(Common.isTablet(requireContext())) {
            return DPIUtil.shared.dp2px(480f).toInt()
        }

        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The image view serves as the close button.
        binding.imageView.setOnClickListener {
            dismiss()
        }
    }
}
