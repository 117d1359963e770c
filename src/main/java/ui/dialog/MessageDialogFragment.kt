/*
 * Dialog showing the given message, whose icon and action button pass clicks to
 * DialogClickListener with codes 0 and 1; the callback given at construction runs after every
 * dismissal.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ActionItemBinding
import app.home2.ActionCallback
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class MessageDialogFragment(private val message: String, dismiss: ActionCallback): BaseDialogFragment<ActionItemBinding>(R.layout.bottom_sheet_welaaa_zone_start) {

    private val dismissCallback = dismiss

    // Fixed width on tablets, full width otherwise
    override fun getDialogWidth(): Int {
        val context = requireContext()
        if (Common.isTablet(context)) {
            // 480 dp converted to pixels for the current screen density.
            return DPIUtil.getShared().dp2px(480f).toInt()
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, whatever closed the dialog, so the caller hears
        // of every closing.
        dismissCallback.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as ActionItemBinding).titleText.text = message
        (binding!! as ActionItemBinding).iconImage.setOnClickListener(DialogClickListener(this, 0))
        (binding!! as ActionItemBinding).actionButton.setOnClickListener(DialogClickListener(this, 1))
    }
}
