/*
 * Sets up a Material bottom sheet dialog once it has been shown. The kind value picks one of three
 * setups for target. Each setup finds the dialog's design_bottom_sheet view, wraps it in a
 * BottomSheetBehavior, sets the peek height from the sheet's height and expands it. Kind 0 and the
 * default kind also store the behavior on target, then add a back-press callback and a sheet
 * callback built from target with kind 0 or 2. Kind 1 instead clears the dim-behind flag on
 * target's window.
 */
package app.profile2

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import app.navigation.BlurBottomSheetDialog
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The kind selects how target is cast: 0 expects ProfileChangeFragment, 1 BottomSheetDialog, any other
 * BlurBottomSheetDialog.
 */
class BottomSheetShowListener(private val target: Any, private val kind: Int) : DialogInterface.OnShowListener {
    /**
     * Each cast throws ClassCastException on a mismatch, so the dialog must be a BottomSheetDialog
     * and target must match the kind.
     */
    override fun onShow(dialog: DialogInterface) {
        when(kind) {
            0 -> {
                dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                // If the sheet view is missing, kind 0 sets nothing up.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    target as ProfileChangeFragment
                    target.bottomSheetBehavior = behavior
                    // The callback is bound to target's lifecycle, so it is removed once that
                    // lifecycle is destroyed.
                    dialog.onBackPressedDispatcher.addCallback(target, BadgeStatusBinder(target, 0))
                    target.bottomSheetBehavior?.addBottomSheetCallback(BadgeListViewModel(target, 0))
                    // With the peek height equal to the sheet's height, the collapsed state still
                    // shows the whole sheet.
                    target.bottomSheetBehavior?.peekHeight = bottomSheet.height
                    target.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            1 -> {
                dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.peekHeight = bottomSheet.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // This runs even when the sheet view was not found.
                target as BottomSheetDialog
                target.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            else -> {
                dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let { view ->
                    val behavior = BottomSheetBehavior.from(view)
                    target as BlurBottomSheetDialog
                    target.behavior = behavior
                    dialog.onBackPressedDispatcher.addCallback(target, BadgeStatusBinder(target, 2))
                    target.behavior?.addBottomSheetCallback(BadgeListViewModel(target, 2))
                    val layoutParams = view.layoutParams
                    // The height is set before the peek height reads view.height; layout has not run again yet,
                    // so that read still returns the earlier measured height.
                    layoutParams.height = target.dialogHeight()
                    view.layoutParams = layoutParams
                    target.behavior?.peekHeight = view.height
                    // Dragging is allowed only when target reports full width.
                    target.behavior?.isDraggable = target.isFullWidth()
                    target.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    }
}
