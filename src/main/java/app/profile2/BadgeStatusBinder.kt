package app.profile2

import androidx.activity.OnBackPressedCallback
import app.navigation.BlurBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Back press on a bottom sheet: hides the sheet instead of dismissing it at once; the sheet's
 * STATE_HIDDEN callback (BadgeListViewModel) then dismisses it. Kind 0 is the profile change
 * sheet, any other kind a BlurBottomSheetDialog.
 */
class BadgeStatusBinder(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (target as ProfileChangeFragment).bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            else -> (target as BlurBottomSheetDialog).behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
