/*
 * Shows a dialog sheet from the bottom_sheet_detail_popup_audiobook layout and installs a
 * ClickActionDispatcher, built with this fragment and code 12, as its icon's click listener. When
 * the dialog is a BottomSheetDialog, it gets a kind 0 BottomSheetShowListener, so it opens
 * expanded, skips the collapsed state and cannot be dragged.
 */
package app.detail3

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.databinding.AbstractIconBinding
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.ui.actions.ClickActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ConfirmSheetFragment() : BaseDialogFragment<AbstractIconBinding>(R.layout.bottom_sheet_detail_popup_audiobook) {
    override fun getDialogWidth(): Int {
        if (Common.isTablet(requireContext())) {
            return DPIUtil.shared.dp2px(480F).toInt()
        }
        return -1
    }

    /**
     * On phones the cast requires the base class to return a BottomSheetDialog, or it throws. On
     * tablets the is-check lets any other dialog type through, with no show listener attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (Common.isTablet(requireContext())) {
            super.onCreateDialog(savedInstanceState)
        } else {
            val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            dialog
        }.apply {
            if (this is BottomSheetDialog) {
                setOnShowListener(BottomSheetShowListener(0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as AbstractIconBinding).iconView.setOnClickListener(ClickActionDispatcher(this, 12))
    }
}
