/*
 * Shows a bottom dialog of toggleable chips, one for each Common.SearchProperty value, and reports
 * the chosen set through a callback. onViewCreated first wires the buttons and then draws the
 * chips. Each chip tap or Reset edits selectedProperties and redraws every chip from it, so that
 * list is the only selection state. Apply turns the selection into a comma-joined label, hands it
 * to onSearchFilterApply and closes the dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import app.databinding.FlexLabelBinding as DialogSearchFilterBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
/**
 * selectedProperties is the list object the caller passed in; taps and Reset edit it in place, and
 * no copy is made here.
 */
class SearchFilterBottomDialog(
    private var selectedProperties: MutableList<Common.SearchProperty>,
    private val onSearchFilterApply: (properties: MutableList<Common.SearchProperty>, filterText: String) -> Unit
) : WelaaaExpandTabletDialogFragment<DialogSearchFilterBinding>(R.layout.bottom_sheet_filter) {

    /**
     * Tablets get a fixed width of dp2px(480f); other devices fill the parent width.
     */
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Removes every chip and re-creates them in enum order, styling each by whether
     * selectedProperties holds it. A tap toggles that property and calls this again, so the chip
     * styles always match the list.
     */
    private fun bindProperty() {
        binding.tagLayout.apply {
            removeAllViews()

            for (property in Common.SearchProperty.values()) {
                val selected = selectedProperties.contains(property)
                getTextView(property.getName(context), selected).apply {
                    setOnClickListener {
                        if (selectedProperties.contains(property)) {
                            selectedProperties.remove(property)
                        } else {
                            selectedProperties.add(property)
                        }
                        bindProperty()
                    }
                    // addView must come before the cast below, because the new TextView has no
                    // layout params until the parent supplies its defaults.
                    addView(this)
                    val params = layoutParams as FlexboxLayout.LayoutParams
                    params.marginEnd = DPIUtil.shared.dp2px(8f).toInt()
                    params.bottomMargin = DPIUtil.shared.dp2px(8f).toInt()
                    this.layoutParams = params
                }
            }
        }
    }

    /**
     * The style is applied through a ContextThemeWrapper. Text size is then forced to 14 sp, and
     * color and background are set per state.
     */
    private fun getTextView(title: String, isSelected: Boolean): TextView {
        val styleRes =
            if (isSelected) R.style.SFB16_FF0062ff else R.style.SFL_WhiteBold14_00DEBE_Round40_Stroke1w
        return TextView(ContextThemeWrapper(context, styleRes)).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            if (isSelected) {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.btn_33item_33satselect_ffbfc8dc_44round)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.A2B27C))
                setBackgroundResource(R.drawable.btn_ffffffff_44round)
            }
        }
    }

    private fun initLoad() {
        bindProperty()
    }

    private fun setupClickListener() {
        binding.apply {
            buttonClose.setOnClickListener { dismiss() }
            buttonReset.setOnClickListener {
                // Reset only clears the working list and redraws the chips; nothing is reported
                // until Apply is tapped.
                selectedProperties.clear()
                bindProperty()
            }
            buttonApply.setOnClickListener {
                val properties = Common.SearchProperty.values().filter {
                    selectedProperties.contains(it)
                }
                // Names follow enum order. With two selected properties named A and B, the list
                // prints as "[A, B]", and trimming the brackets leaves "A, B"; with nothing
                // selected, the result is an empty string.
                val filterText = properties.map { property -> property.getName(requireContext()) }.toString().substringAfter("[").substringBefore("]")
                onSearchFilterApply(selectedProperties, filterText)
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        setupClickListener()
        initLoad()
    }
}
