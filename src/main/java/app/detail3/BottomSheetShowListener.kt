/*
 * Configures a bottom sheet dialog when it is shown, with one of three setups chosen by the kind
 * value given at construction. Each branch casts the dialog to BottomSheetDialog and looks up the
 * Material sheet container. If the container is found, the branch sets its BottomSheetBehavior so
 * the sheet opens fully expanded, with the peek height equal to its measured height. Kind 0 also
 * locks dragging, and kinds 0 and 1 skip the collapsed state; ConfirmSheetFragment attaches kind
 * 0.
 */
package app.detail3

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val kind: Int
) : DialogInterface.OnShowListener {
    /**
     * This runs once the dialog is shown, so bottomSheet.height is already measured. A dialog that
     * is not a BottomSheetDialog makes the cast in every branch throw.
     */
    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {

            0 -> {
                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheetInternal =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                // Only kind 0 turns dragging off, so that sheet cannot be swiped down by the user.
                bottomSheetInternal?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.isDraggable = false
                }

                bottomSheetInternal?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.peekHeight = bottomSheet.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }

            1 -> {
                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheetInternal =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheetInternal?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.peekHeight = bottomSheet.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }

            else -> {
                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheetInternal =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                // This fallback sets only peek height and state, and leaves skipCollapsed and
                // draggability at whatever values they already have.
                bottomSheetInternal?.apply {
                    val behavior = BottomSheetBehavior.from(this)
                    behavior.peekHeight = this.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
