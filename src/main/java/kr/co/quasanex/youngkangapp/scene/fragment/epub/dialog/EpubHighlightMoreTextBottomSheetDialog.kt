/*
 * Shows the given text in a bottom sheet that has a close button. onViewCreated fills in the text,
 * wires the button to dismiss the sheet and turns off dragging. When the sheet is dismissed, the
 * host activity's status and system bars are shown again.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import app.databinding.ImageTitleBinding2 as EpubHighlightMoreTextBottomSheetBinding

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment

class EpubHighlightMoreTextBottomSheetDialog(
    private val content: String
) : WelaaaExpandTabletDialogFragment<EpubHighlightMoreTextBottomSheetBinding>(kr.co.quasanex.youngkangapp.R.layout.bottom_sheet_highlight_more_text) {

    private fun bindClose() = bind {
        closeButton.setOnClickListener { dismiss() }
    }

    private fun bindText() = bind {
        contentText.text = content
    }

    override fun height(): Int {
        return when {
            // On tablets the sheet is 384 dp tall and 480 dp wide, converted to pixels; on phones
            // both sides use MATCH_PARENT.
            Common.isTablet(requireContext()) -> DPIUtil.shared.dp2px(384f).toInt()
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun width(): Int {
        return when {
            Common.isTablet(requireContext()) -> DPIUtil.shared.dp2px(480f).toInt()
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? WelaaaBaseActivity)?.showStatusBar()
        (activity as? WelaaaBaseActivity)?.showSystemBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindText()
        bindClose()

        setBehavior {
            // With dragging off, the sheet cannot be swiped down to close.
            isDraggable = false
        }
    }
}
