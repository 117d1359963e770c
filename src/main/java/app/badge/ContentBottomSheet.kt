/*
 * A bottom sheet that shows a single text in its title view and an image that dispatches a click
 * action. It has a fixed size on tablets and fills the screen on phones. It cannot be dragged, and
 * on dismiss it asks a FragmentStackActivity host to bring back its system bars.
 */
package app.badge

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageTitleBinding
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.navigation.FragmentStackActivity
import app.ui.actions.ClickActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ContentBottomSheet(
    private val content: String
) : BaseDialogFragment<ImageTitleBinding>(
    2131558457
) {
    /**
     * Tablets get a 480 dp wide sheet and phones use MATCH_PARENT; getHeightParam uses the same
     * rule with 384 dp.
     */
    override fun getDialogWidth(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480F).toInt()
        } else {
            ConstraintLayout.LayoutParams.MATCH_PARENT
        }
    }

    override fun getHeightParam(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(384F).toInt()
        } else {
            ConstraintLayout.LayoutParams.MATCH_PARENT
        }
    }
    /**
     * Hosts that are not a FragmentStackActivity are skipped by the safe cast.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? FragmentStackActivity)?.run {
            showSystemBars()
            restoreSystemBars()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding?.let {
            (it as ImageTitleBinding).titleView.text = content
        }

        binding?.let {
            (it as ImageTitleBinding).imageView.setOnClickListener(ClickActionDispatcher(this, 26))
        }

        (dialog as? BottomSheetDialog)?.apply {
            // With dragging off, the sheet cannot be swiped down to close it.
            behavior.isDraggable = false
        }
    }
}
