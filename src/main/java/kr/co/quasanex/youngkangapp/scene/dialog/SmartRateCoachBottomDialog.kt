/*
 * Non-draggable bottom sheet. The button only dismisses, while the image runs closure and then
 * dismisses. Every dismissal is passed on to the listener registered through
 * setCoachBottomSheetDialogListener.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.databinding.ButtonWithIconBinding as SmartRateCoachBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseBottomSheetDialog
import kr.co.quasanex.youngkangapp.R
class SmartRateCoachBottomDialog(
    private var closure: (() -> Unit)?
): WelaaaBaseBottomSheetDialog<SmartRateCoachBinding>(R.layout.bottom_dialog_smart_rate) {

    private var _listener: CoachBottomSheetDialogListener? = null

    private fun bind() {
        binding.button.setOnClickListener {
            dismiss()
        }
        binding.imageView.setOnClickListener {
            closure?.invoke()
            dismiss()
        }
    }

    override fun isDraggable(): Boolean = false

    interface CoachBottomSheetDialogListener {
        fun onDismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for dismissals from either button and for any other way the sheet closes.
        _listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base binding setup receives the view's lifecycle owner before the click handlers are
        // wired.
        bind {
            lifecycleOwner = viewLifecycleOwner
        }
        bind()

    }

    fun setCoachBottomSheetDialogListener(listener: CoachBottomSheetDialogListener) {
        _listener = listener
    }

}
