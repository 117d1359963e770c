/*
 * Shows a tutorial bottom sheet whose only behavior is closing when its image is tapped. Its width
 * matches the other detail sheets: 480dp converted to pixels on tablets, full parent width on
 * phones. It takes no arguments and reads no data, so the empty constructor is enough to create
 * it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageItemBinding2 as ContentTutorialBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
class ContentTutorialBottomDialog() : WelaaaExpandTabletDialogFragment<ContentTutorialBinding>(R.layout.bottom_sheet_detail_tutorial) {

    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.image.setOnClickListener {
            dismiss()
        }
    }
}
