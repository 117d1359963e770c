/*
 * Shows a bottom sheet whose image and button each get a ConfirmButtonListener, with indices 0 and
 * 1, and sets Pref.isCoachSmartRate on dismissal when dismissListener is assigned. The binding
 * from the base class must already be a non-null ButtonImageBinding when the view is created, or
 * the casts throw.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.databinding.ButtonImageBinding
import app.navigation.BlurBottomSheetDialog
import app.player.PlayerAction
import kr.co.quasanex.youngkangapp.scene.dialog.SmartRateCoachBottomDialog.CoachBottomSheetDialogListener
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * resId is passed unchanged to the base class.
 */
class CoachSmartRateDialog(resId: Int): BlurBottomSheetDialog(resId) {
    var dismissListener: CoachBottomSheetDialogListener? = null
    var sessionHandler: PlayerAction? = null
    /**
     * The base call comes first; each `binding!!` cast below throws if the base left the binding
     * null or of another type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as ButtonImageBinding).setLifecycleOwner(viewLifecycleOwner)
        (binding!! as ButtonImageBinding).imageView.setOnClickListener(ConfirmButtonListener(this, 0))
        (binding!! as ButtonImageBinding).button.setOnClickListener(ConfirmButtonListener(this, 1))
    }
    /**
     * Returning false keeps this sheet from using full width.
     */
    override fun isFullWidth(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs before the listener check, so it happens whether or not the flag
        // is saved.
        super.onDismiss(dialog)
        // The flag is saved only when dismissListener was set; otherwise dismissal leaves
        // Pref.isCoachSmartRate unchanged.
        dismissListener ?: return
        Pref.isCoachSmartRate = true
    }
}
