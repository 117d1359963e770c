/*
 * A horizontal info row with a label, content, an optional payment note and an optional link. Each
 * property setter writes straight into the inflated binding, and the two optional texts hide their
 * views when the value is null or empty. Tapping the link reports the row's current `type` to the
 * listener registered through `setOnLinkClickListener`.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.FourTextContentBinding as MembershipInfoCellBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common

class MembershipInfoCell : LinearLayout {
	private var listener: ((LinkType) -> Unit)? = null

	enum class LinkType {
		None,
		UnSubscribe,
		SubscribeManage,
		GalaxySubscribeManage,
		Cancel,
		ChangePayment,
		OutLink,
		IOSUnSubscribe,
		GalaxySubscribe,
		GoogleSubscribe,
	}

	/**
	 * Inflated without a parent; the constructor then adds it as this layout's only child, with
	 * match-parent width and wrap-content height.
	 */
	private val binding = MembershipInfoCellBinding.inflate(LayoutInflater.from(context))
	var type = LinkType.None

	var paymentBottomLabel: String? = ""
		set(value) {
			field = value
			binding.textViewPaymentManagement.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
			binding.textViewPaymentManagement.text = value
		}

	var label: String = ""
		set(value) {
			field = value
			binding.textViewLabel.text = value
		}

	var content: String? = ""
		set(value) {
			field = value
			binding.textViewContent.text = value
		}

	var linkLabel: String? = ""
		set(value) {
			field = value
			binding.textViewLink.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
			// The link text is rendered as HTML through `BindingUtils.loadHtml` rather than set as
			// plain text.
			BindingUtils.loadHtml(binding.textViewLink, value)
		}

	constructor(context: Context, defStyle: Int = 0, attrs: AttributeSet? = null) : super(context, attrs) {

		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

		initUI()
		addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
	}

	private fun initUI() {
		// Both `listener` and `type` are read at click time, so they can be changed after
		// construction and the latest values are used.
		binding.textViewLink.setOnClickListener { listener?.invoke(type) }
	}

	fun setOnLinkClickListener(callback: ((LinkType) -> Unit)?) {
		listener = callback
	}

	companion object {
		val cancelConversionUrl = "${Common.WEB_URL}my/account/membership-info"
	}
}
