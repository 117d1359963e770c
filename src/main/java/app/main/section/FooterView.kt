/*
 * Builds the main footer by inflating cell_main_footer and binding it to this view as its view
 * model. All setup happens at construction: it copies the content type, sets 20dp side padding and
 * a bottom padding chosen by membership, and labels the info row for accessibility. isExpanded is
 * a plain field the layout can read through the binding.
 */
package app.main.section

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.ThreeRowBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class FooterView(context: Context, contentType: Common.ContentType, var activity: FragmentActivity?) : SectionView(context, contentType, CurationViewType.TYPE_FOOTER) {
    var membershipFlag: Boolean = false

    /** Whether the company-info rows are shown (toggled by the footer's more button). */
    var isExpanded: Boolean = false

    val binding: ThreeRowBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_main_footer, null, false)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)

        binding.apply {
            // Makes this view the layout's binding variable, so layout expressions read its
            // properties such as isExpanded.
            viewModel = this@FooterView

            this@FooterView.contentType = contentType

            // Bottom padding is 80dp when Common.isMembership is true and 136dp otherwise. It is
            // read only here, so a later change in membership does not repad an existing footer.
            root.setPadding(DPIUtil.shared.dp2px(20f).toInt(), 0, DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(if (Common.isMembership) 80f else 136f).toInt())

            // Gives the info row a button accessibility role with the online customer-service
            // description.
            AccessibilityHelper.initAccessibilityTypeButton(linearLayoutInfo, context.getString(R.string.description_online_csem))

        }
    }
}
