/*
 * Shows a bottom sheet with two tappable text views. Their titles and their dark or light colours
 * come from the constructor. After the view is created, it fills in the texts and colours, then
 * attaches click handlers that forward to a listener. That listener is also told when the dialog
 * is dismissed.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import kr.co.quasanex.youngkangapp.R
import app.databinding.ReaderHeaderBinding as BottomSheetDialogBinding

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment

class ButtonBottomSheetDialog(
    private val button1Title: String,
    private val button2Title: String,
    private val mode: Common.Mode,

) : WelaaaExpandTabletDialogFragment<BottomSheetDialogBinding>(R.layout.bottom_sheet_button) {

    /**
     * Stays null until setButtonBottomSheetDialogListener runs, so the safe calls ignore taps and
     * dismissal before then.
     */
    private var _listener: BottomButtonListener? = null

    companion object
    interface BottomButtonListener {
        fun onButton1()
        fun onButton2()
        /**
         * Default no-op, so implementers only have to handle the two buttons.
         */
        fun onDismiss() {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUI()

        setupListener()
    }

    /**
     * Tablets get a fixed width of 480 dp converted to pixels; phones fill the parent's width.
     */
    override fun width(): Int = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

    fun setButtonBottomSheetDialogListener(listener: BottomButtonListener) {
        _listener = listener
    }

    private fun bindUI() = binding.run {
        // The first title goes into subtitleView and the second into buttonView; the click
        // handlers follow the same pairing.
        subtitleView.text = button1Title
        buttonView.text = button2Title

        // The when covers only DarkMode and LightMode, and each branch sets the background, both
        // text colours and the divider colour.
        when (mode) {
            Common.Mode.DarkMode -> {
                rootConstraintLayout.setBackgroundResource(R.drawable.bg_bottom_sheet_dark)
                subtitleView.setTextColor(Color.parseColor("#EEEEEE"))
                buttonView.setTextColor(Color.parseColor("#EEEEEE"))
                dividerView.setBackgroundColor(Color.parseColor("#282828"))
            }

            Common.Mode.LightMode -> {
                rootConstraintLayout.setBackgroundResource(R.drawable.bg_bottom_sheet_light)
                subtitleView.setTextColor(Color.parseColor("#0D1C2E"))
                buttonView.setTextColor(Color.parseColor("#0D1C2E"))
                dividerView.setBackgroundColor(Color.parseColor("#EEEEEE"))
            }
        }
    }

    private fun setupListener() = binding.apply {
        subtitleView.setOnClickListener { _listener?.onButton1() }
        buttonView.setOnClickListener { _listener?.onButton2() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _listener?.onDismiss()
    }
}
