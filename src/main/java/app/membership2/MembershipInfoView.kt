/*
 * Compound row view that inflates one binding and pushes each property into its views as soon as
 * the property is set. The link and payment labels are hidden when their text is null or empty.
 * Clicks on the link text reach linkClickListener with the current type through
 * MembershipInfoLinkClickListener.
 */
package app.membership2

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import kotlin.Function1
import app.databinding.FourTextBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common

/**
 * Membership info row showing a label, content, an optional link and a payment management label.
 */
class MembershipInfoView : LinearLayout {
    /**
     * Runs after the LinearLayout constructor, so getContext() is already set; the constructor
     * attaches the root with full width and wrapped height.
     */
    val binding: FourTextBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cell_membership_info, null, false)
    var linkClickListener: Function1<Any?, Any?>? = null

    var type: MembershipAction? = MembershipAction.None


    constructor(context: Context?) : super(context, null) {
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding.textViewLink.setOnClickListener(MembershipInfoLinkClickListener(this))

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(binding.getRoot(), params)
    }

    fun setOnLinkClickListener(listener: Function1<Any?, Any?>?) {
        linkClickListener = listener
    }

    /**
     * Initial values are stored without running the setters, so the views keep their layout text
     * until a property is first assigned.
     */
    public var paymentBottomLabel: String? = ""
        set(value) {
            field = value
            binding.textViewPaymentManagement.visibility = if (paymentBottomLabel.isNullOrEmpty()) GONE else VISIBLE
            binding.textViewPaymentManagement.text = paymentBottomLabel
        }

    var content: String? = ""
        set(value) {
            field = value
            // content fills firstTextView, while label fills secondTextView.
            binding.firstTextView.text = content
        }

    var label: String = ""
        set(value) {
            field = value
            binding.secondTextView.text = label
        }

    var linkLabel: String? = ""
        set(value) {
            field = value
            binding.textViewLink.visibility = if (linkLabel.isNullOrEmpty()) GONE else VISIBLE
            // The HTML is loaded even when an empty text has just hidden the link.
            BindingUtils.loadHtml(binding.textViewLink, linkLabel)
        }

    companion object {
        @JvmField
        val MEMBERSHIP_INFO_URL = Common.WEB_URL + "my/account/membership-info"
    }

}
