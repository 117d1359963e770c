/*
 * Binds a footer whose clicks open terms and privacy pages or a contact page, start the phone
 * dialer, or expand a hidden row. A full rebind, requested by invalidateAll setting bit 2,
 * attaches ClickListener instances and applies one BindingUtils.calculateCell call to five text
 * views. It has no variables or observed fields, so nothing else marks it dirty. Setting handler
 * flushes pending bindings and then replaces five of those listeners with lambdas that call the
 * footer view.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.ClickHandler
import app.callback.ClickListener
import app.navigation.FragmentStackActivity
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common

class SupportSectionBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : ThreeRowBinding(
    null,
    root,
    bindings[12] as LinearLayout,
    bindings[0] as LinearLayout,
    bindings[4] as LinearLayout,
    bindings[11] as View,
), ClickHandler {

    /**
     * Maps 16 slots with no includes: slots 0 to 10 come from the layout's binding tags, and 11 to
     * 15 from the id list in sViewsWithIds.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 16, null, sViewsWithIds))

    /**
     * Starts at -1, but the init block's invalidateAll replaces it with 2, the only bit this
     * binding sets or tests.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val termsButton: Button

    @JvmField
    val copyrightText: TextView

    @JvmField
    val privacyButton: Button

    @JvmField
    val contactButton: Button

    @JvmField
    val guideTitleText: TextView

    @JvmField
    val guideBodyText: TextView

    @JvmField
    val hoursText: TextView

    @JvmField
    val phoneNumberText: TextView

    @JvmField
    val noticeText: TextView

    @JvmField
    val phoneClickListener: ClickListener

    @JvmField
    val contactClickListener: ClickListener

    @JvmField
    val toggleClickListener: ClickListener

    @JvmField
    val termsClickListener: ClickListener

    @JvmField
    val privacyClickListener: ClickListener

    // Views the kr footer reads under these names.
    @JvmField
    val linearLayoutInfo: LinearLayout
    @JvmField
    val layoutMore: View
    @JvmField
    val buttonMore: View

    init {
        infoRow.setTag(null)
        nameRowHolder.setTag(null)
        // These three id-found slots are only exposed as fields; executeBindings never touches
        // them.
        linearLayoutInfo = bindings[13] as LinearLayout
        layoutMore = bindings[14] as View
        buttonMore = bindings[15] as View
        termsButton = bindings[1] as Button
        termsButton.setTag(null)
        copyrightText = bindings[10] as TextView
        copyrightText.setTag(null)
        privacyButton = bindings[2] as Button
        privacyButton.setTag(null)
        contactButton = bindings[3] as Button
        contactButton.setTag(null)
        guideTitleText = bindings[5] as TextView
        guideTitleText.setTag(null)
        guideBodyText = bindings[6] as TextView
        guideBodyText.setTag(null)
        hoursText = bindings[7] as TextView
        hoursText.setTag(null)
        phoneNumberText = bindings[8] as TextView
        phoneNumberText.setTag(null)
        noticeText = bindings[9] as TextView
        noticeText.setTag(null)
        setRootTag(root)
        // The ids 5, 3, 4, 1 and 2 select the phone, contact, toggle, terms and privacy branches
        // of _internalCallbackOnClick.
        phoneClickListener = ClickListener(this, 5)
        contactClickListener = ClickListener(this, 3)
        toggleClickListener = ClickListener(this, 4)
        termsClickListener = ClickListener(this, 1)
        privacyClickListener = ClickListener(this, 2)
        // Bit 2 makes the first pass attach every listener.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    public override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        // All work happens on a full rebind; with no observed fields there is no partial pass.
        if ((dirtyFlags and 2L) != 0L) {
            nameRowHolder.setOnClickListener(toggleClickListener)
            termsButton.setOnClickListener(termsClickListener)
            BindingUtils.calculateCell(copyrightText, 109, false)
            privacyButton.setOnClickListener(privacyClickListener)
            contactButton.setOnClickListener(contactClickListener)
            BindingUtils.calculateCell(guideTitleText, 109, false)
            BindingUtils.calculateCell(guideBodyText, 109, false)
            BindingUtils.calculateCell(hoursText, 109, false)
            phoneNumberText.setOnClickListener(phoneClickListener)
            BindingUtils.calculateCell(noticeText, 109, false)
        }
    }

    /**
     * True while any bit is set; there are no child bindings to ask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Nothing is registered for observation, so every change report is declined.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Every branch reads viewModel into a local named fragment and does nothing when it is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    // The host activity must be a FragmentStackActivity or this cast fails, and
                    // context!! requires the fragment to be attached.
                    val activity = fragment.activity as FragmentStackActivity
                    val popup = PopupData()
                    popup.setUrl(Common.TOTAL_TERMS_URL)
                    popup.setTitle(fragment.context!!.getString(2131887873))
                    activity.pushFragment(popup)
                }
            }
            2 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    val activity = fragment.activity as FragmentStackActivity
                    val popup = PopupData()
                    popup.setUrl(Common.PRIVACY_URL)
                    popup.setTitle(fragment.context!!.getString(2131887426))
                    activity.pushFragment(popup)
                }
            }
            3 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    val activity = fragment.activity as FragmentStackActivity
                    val popup = PopupData()
                    // Unlike terms and privacy, the contact page gets no title; its URL is the web
                    // base plus a fixed path.
                    popup.setUrl(Common.WEB_URL + "cs/contact")
                    activity.pushFragment(popup)
                }
            }
            4 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    // Flips the state first, then derives both effects from the new value. When
                    // expanded, emailRowHolder is shown and the first drawable is used; when
                    // collapsed, the row is GONE, taking no space, and the second drawable is
                    // used.
                    fragment.isExpanded = !fragment.isExpanded
                    val expanded = fragment.isExpanded
                    val binding = fragment.binding
                    binding.emailRowHolder.setVisibility(if (expanded) View.VISIBLE else View.GONE)
                    val background = if (fragment.isExpanded) 2131232217 else 2131232219
                    binding.faqDivider.setBackgroundResource(background)
                }
            }
            5 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    // ACTION_DIAL opens the dialer with the number filled in but places no call;
                    // nothing starts when the fragment has no activity.
                    val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:0200000000"))
                    val context: Context? = fragment.activity
                    if (context != null) {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates cell_main_footer with no parent and without attaching, returning the binding
         * DataBindingUtil creates.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SupportSectionBinding =
            DataBindingUtil.inflate(inflater, R.layout.cell_main_footer, null, false)

        /**
         * Slots 11 and 12 go to the superclass, and 13 to 15 go to the fields declared above.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.faq_divider, 11)
            put(R.id.email_row_holder, 12)
            put(R.id.linear_layout_info, 13)
            put(R.id.layout_more, 14)
            put(R.id.button_more, 15)
        }
    }

    /** The main-screen footer whose on*Click methods the rows call, once set. */
    var handler: kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainFooterView? = null
        set(value) {
            field = value
            // Flushes the pending full rebind before setting the lambdas, so that pass cannot
            // overwrite them; a later invalidateAll would attach the ClickListener instances
            // again.
            executePendingBindings()
            // A null handler only flushes bindings and leaves the current listeners in place.
            if (value != null) {
                nameRowHolder.setOnClickListener { value.onMoreClick() }
                termsButton.setOnClickListener { value.onTermsClick() }
                privacyButton.setOnClickListener { value.onPrivacyClick() }
                contactButton.setOnClickListener { value.onRelationshipClick() }
                phoneNumberText.setOnClickListener { value.onCallClick() }
            }
        }
}
