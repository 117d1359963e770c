/*
 * Shows a non-draggable audiobook popup that is 480dp wide on tablets and full width elsewhere. On
 * phones, onCreateDialog expects a BottomSheetDialog and, when it is shown, sizes its sheet to the
 * laid-out height. Tapping the icon closes it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.ImageItemBinding as ContentProduceAudiobookBottomBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
class ContentProduceAudiobookBottomDialog : WelaaaExpandTabletDialogFragment<ContentProduceAudiobookBottomBinding>(R.layout.bottom_sheet_detail_popup_audiobook) {
    override fun width(): Int {
        if(Common.isTablet(requireContext())) {
            return DPIUtil.shared.dp2px(480f).toInt()
        }

        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = if(Common.isTablet(requireContext())) {
            super.onCreateDialog(savedInstanceState)
        }else {
            // The cast throws if the base class does not return a BottomSheetDialog.
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        }

        // Tablet dialogs get the listener only if they happen to be bottom sheets.
        if(dialog is BottomSheetDialog) {
            dialog.setOnShowListener { dlg ->
                val parentLayout: View? =
                    (dlg as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
                parentLayout?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    // With dragging off, swiping cannot close the sheet; the icon is the exit.
                    behavior.isDraggable = false
                }
                // size and open the sheet once it has been laid out
                parentLayout?.let { view ->
                    BottomSheetBehavior.from(view).apply {
                        // Peek height equals the height measured at show time, so the sheet opens
                        // fully.
                        peekHeight = view.height
                        state = 3
                        skipCollapsed = true
                    }
                }
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon is the only shown path to dismiss.
        binding.iconView.setOnClickListener {
            dismiss()
        }
    }
}
