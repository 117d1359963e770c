package app.profile2

import android.view.View
import app.navigation.BlurBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Dismisses the sheet once it is hidden, by a drag or by back (BadgeStatusBinder). Kind 0 is the
 * profile change sheet, any other kind a BlurBottomSheetDialog.
 */
class BadgeListViewModel(private val target: Any, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            when (kind) {
                0 -> (target as ProfileChangeFragment).dismiss()
                else -> (target as BlurBottomSheetDialog).dismiss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
