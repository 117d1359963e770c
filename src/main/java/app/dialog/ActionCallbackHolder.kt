/*
 * A dialog fragment shows a title and a message, in a dark style when mode is DarkMode. Tapping
 * either text closes it, and each dismissal is passed on to the optional dismissListener once the
 * base class has handled it.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.databinding.ConstraintItemBinding
import app.navigation.BaseDialogFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ActionCallbackHolder(
    private val title: String,
    private val msg: String,
    private val mode: Common.Mode
): BaseDialogFragment<ConstraintItemBinding>(R.layout.bottom_sheet_button) {

    /**
     * Tablets get a fixed height of 480 dp, converted to pixels through DPIUtil; other devices use
     * MATCH_PARENT.
     */
    override fun getHeightParam(): Int {
        return if(Common.isTablet(requireContext()))
            DPIUtil.shared.dp2px(480f).toInt()
        else
            WindowManager.LayoutParams.MATCH_PARENT
    }
    /**
     * The caller sets this before the dialog closes; while it is null, dismissals go unreported.
     */
    var dismissListener: ActionCallback? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitleView.text = msg
        binding.titleView.text = title
        // Only dark mode is restyled; light mode keeps the background and text colours that the
        // layout defines.
        if (mode == Common.Mode.DarkMode) {
            with(binding) {
                rootLayout.setBackgroundResource(R.drawable.rounded_rectangle_1e1e1e)
                titleView.setTextColor(Color.parseColor("#EEEEEE"))
                subtitleView.setTextColor(Color.parseColor("#EEEEEE"))
                dividerView.setBackgroundColor(Color.parseColor("#282828"))
            }
        }
        with(binding) {
            titleView.setOnClickListener({
                dismiss()
            })
            subtitleView.setOnClickListener({
                dismiss()
            })
        }
    }
}
