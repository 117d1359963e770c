/*
 * Shows a bottom sheet that displays the given title, and runs the supplied closure each time the
 * sheet is dismissed, after the base class's own dismiss handling. Tapping either the action
 * button or the icon dismisses it, and so leads to the closure. On tablets the sheet is 480dp
 * wide; otherwise it fills the parent's width.
 */
package kr.co.quasanex.youngkangapp.scene.dialog.welaaaZone

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonRowBinding as DialogWelaaaZoneStartBottomBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
/**
 * 제목을 보여주고, 닫힐 때 closure를 호출하는 바텀 다이얼로그
 */
class WelaaaZoneStartBottomDialog(private val title: String, private val closure: () -> Unit) : WelaaaExpandTabletDialogFragment<DialogWelaaaZoneStartBottomBinding>(R.layout.bottom_sheet_welaaa_zone_start) {

    private fun onClose() = dismiss()

    override fun onDismiss(dialog: DialogInterface) {
        // The closure is run here rather than in onClose, so it also fires when the sheet is
        // dismissed by some other route than the two buttons.
        super.onDismiss(dialog)
        closure()
    }

    /**
     * The result is in pixels: dp2px converts 480dp for tablets, while phones get the MATCH_PARENT
     * constant.
     */
    override fun width() = if(Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = title
        binding.actionButton.setOnClickListener { onClose() }
        binding.iconImage.setOnClickListener { onClose() }
    }
}
