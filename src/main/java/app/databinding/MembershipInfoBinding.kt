/*
 * Binds the membership status screen: three included panels plus buttons, sections and texts
 * passed by slot to ContentDetailBinding2. This binding owns the three nested panel bindings, so
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each forward to all of
 * them. Its own bind pass only sets pressed alpha on the two buttons and the sectionFour click
 * listener, and only while bit 0x10 from invalidateAll is pending. A tap on sectionFour reads the
 * fragment stored through handler and either opens next_billing_date_url with openDeepLink or
 * pushes a PlaceholderFragment. The alias properties expose the base views under the names the
 * screens use.
 */
package app.databinding

import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import android.view.LayoutInflater
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.epub.BR
import androidx.lifecycle.LifecycleOwner
import app.membership2.PlaceholderFragment
import app.callback.ClickListener
import app.callback.ClickHandler
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo
import app.navigation.FragmentStackActivity

/**
 * By type, slot 5 is the CardTextBinding2 (summaryPanel), slot 6 the TwoLinearBaseBinding
 * (footerPanel) and slot 7 the TwoButtonBarBinding (headerPanel); the other slots are plain views.
 */
class MembershipInfoBinding private constructor(
    view: View,
    bindings: Array<Any?>
) :
    ContentDetailBinding2(
        null, view,
        bindings[1] as AppCompatButton,
        bindings[2] as AppCompatButton,
        bindings[26] as Button,
        bindings[24] as CardView,
        bindings[15] as ConstraintLayout,
        bindings[7] as TwoButtonBarBinding?,
        bindings[30] as ImageView,
        bindings[13] as ImageView,
        bindings[25] as CardView,
        bindings[18] as LinearLayout,
        bindings[14] as LinearLayout,
        bindings[4] as LinearLayout,
        bindings[3] as LinearLayout,
        bindings[27] as LinearLayout,
        bindings[28] as LinearLayout,
        bindings[29] as LinearLayout,
        bindings[6] as TwoLinearBaseBinding?,
        bindings[20] as ConstraintLayout,
        bindings[23] as TextView,
        bindings[17] as TextView,
        bindings[10] as TextView,
        bindings[11] as TextView,
        bindings[22] as TextView,
        bindings[21] as TextView,
        bindings[5] as CardTextBinding2?
    ), ClickHandler {
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes reported for the summary, footer and header panels, and
     * 0x10 comes from invalidateAll; executeBindings tests only 0x10.
     */
    var dirtyFlags = -1L
    /**
     * Built with number 1 and attached to sectionFour, so its taps land in
     * _internalCallbackOnClick.
     */
    val mCallback: ClickListener

    /**
     * 31 slots: sIncludes turns slots 5 to 7 into nested bindings and sViewsWithIds places the
     * id-only views in slots 8 to 30.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 31, sIncludes, sViewsWithIds))

    init {
        leftButton.tag = null
        rightButton.tag = null
        // setContainedBinding registers each included binding as a child of this one, so its
        // rebind requests are routed through this binding.
        setContainedBinding(summaryPanel)
        sectionFour.tag = null
        sectionThree.tag = null
        (bindings[0] as LinearLayout).tag = null
        setContainedBinding(footerPanel)
        setContainedBinding(headerPanel)
        setRootTag(view)
        mCallback = ClickListener(this, 1)
        // invalidateAll also invalidates the three panels before requesting the first rebind.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Runs once per invalidateAll; the panel bits 0x1 to 0x4 are cleared above without
        // changing anything in this binding's own views.
        if ((dirtyFlags and 0x10L) != 0L) {
            BindingUtils.setPressedAlpha(leftButton, true)
            BindingUtils.setPressedAlpha(rightButton, true)
            sectionFour.setOnClickListener(mCallback)
        }
        // The panels are executed on every pass, whatever bits are set, so their own pending
        // changes are flushed together with the parent.
        ViewDataBinding.executeBindingsOn(headerPanel)
        ViewDataBinding.executeBindingsOn(footerPanel)
        ViewDataBinding.executeBindingsOn(summaryPanel)
    }

    /**
     * Reports pending work if this binding or any of the three panels has some.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (headerPanel.hasPendingBindings()) {
            return true
        }
        if (footerPanel.hasPendingBindings()) {
            return true
        }
        if (summaryPanel.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        headerPanel.invalidateAll()
        footerPanel.invalidateAll()
        summaryPanel.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId 0, 1 and 2 are the summary, footer and header panels, told apart by their
     * binding types; each sets its bit only when the whole object changed (BR._all).
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeClMembershipInfo(`object` as CardTextBinding2?, fieldId)
            1 -> return onChangeClMembershipPause(`object` as TwoLinearBaseBinding?, fieldId)
            2 -> return onChangeClMembershipConversion(`object` as TwoButtonBarBinding?, fieldId)
        }
        return false
    }

    /**
     * Returning true tells the runtime the change was taken; any other field id is ignored and
     * returns false.
     */
    private fun onChangeClMembershipInfo(clMembershipInfo: CardTextBinding2?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeClMembershipPause(
        clMembershipPause: TwoLinearBaseBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeClMembershipConversion(
        clMembershipConversion: TwoButtonBarBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner on to every panel so their LiveData bindings follow the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerPanel.setLifecycleOwner(lifecycleOwner)
        footerPanel.setLifecycleOwner(lifecycleOwner)
        summaryPanel.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Does nothing until handler has stored a fragment. Example: conversion info with pay_type
     * 3001 and a non-empty next_billing_date_url opens that url and returns, while a pay_type of
     * 3002, a null or empty url, or no membership info at all falls through to pushing a
     * PlaceholderFragment.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        val fragment = this.fragment
        if (fragment != null) {
            // 전환정보가 우선
            var memberShipInfo: APIMembershipInfo.BaseMembershipInfo? = fragment.getMembershipConversion()
            if (memberShipInfo == null) {
                // 아닌경우 현재 멤버십 정보 사용
                memberShipInfo = fragment.currentMembership
            }
            if (memberShipInfo != null) {
                val payType = memberShipInfo.pay_type
                if (payType != null && payType == 3001) {
                    val nextBillingDateUrl = memberShipInfo.next_billing_date_url
                    if (nextBillingDateUrl != null && nextBillingDateUrl.length != 0) {
                        // requireActivity throws if the fragment is not attached, and the cast
                        // fails if the activity is not a FragmentStackActivity.
                        val activity = fragment.requireActivity() as FragmentStackActivity
                        FragmentStackActivity.openDeepLink(activity, "out_browser", memberShipInfo.next_billing_date_url)
                        return
                    }
                }
            }
            fragment.pushFragment(PlaceholderFragment())
        }
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    val buttonFamilyShare: AppCompatButton get() = leftButton
    val buttonFamilyShareDisconnect: AppCompatButton get() = rightButton
    val buttonUpgrade: Button get() = actionButton
    val buttonTooltip: ImageView get() = badgeImage
    val buttonTooltipClose: ImageView get() = avatarImage
    val cardViewEbookMembershipFamilyShare: CardView get() = headerCard
    val constraintLayoutDoNotFamilyShare: ConstraintLayout get() = contentLayout
    val layoutBasicMembershipNoShare: ConstraintLayout get() = bottomLayout
    val layoutUsingMembership: CardTextBinding2 get() = summaryPanel
    val layoutPauseMembership: TwoLinearBaseBinding get() = footerPanel
    val layoutConversionMembership: TwoButtonBarBinding get() = headerPanel
    val linearLayoutFamilyMembershipNotJoin: LinearLayout get() = sectionOne
    val linearLayoutFamilyShare: LinearLayout get() = sectionTwo
    val linearLayoutGuidance: LinearLayout get() = sectionThree
    val linearLayoutMembershipStatus: LinearLayout get() = sectionFour
    val linearLayoutBottomMessage: LinearLayout get() = sectionFive
    val textSubscribeManagement: LinearLayout get() = sectionSix
    val linearLayoutTooltip: LinearLayout get() = sectionSeven
    /**
     * Looked up with findViewById on each read instead of being taken from the slot array.
     */
    val relativeLayoutFamilyMembershipJoin: android.widget.RelativeLayout get() = root.findViewById(kr.co.quasanex.youngkangapp.R.id.view111)
    val textCurrentMembershipName: TextView get() = infoText
    val textReward: TextView get() = priceText
    val textFamilyConnectDate: TextView get() = titleText
    val textDoNotFamilyShare: TextView get() = subtitleText
    val textFamilySystemMessage: TextView get() = statusText
    val textFamilyInitial: TextView get() = dateLabel
    val fragment: app.membership2.MembershipHistoryFragment? get() = mFragment
    /**
     * Both handler and fragment read mFragment, but only handler can set it, and setting it is
     * what makes the sectionFour tap act.
     */
    var handler: app.membership2.MembershipHistoryFragment? get() = mFragment; set(value) { mFragment = value }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MembershipInfoBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_membership_status, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MembershipInfoBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_membership_status, parent, attachToParent)

        /**
         * Sized to the 31 binding slots.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(31)
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The three layouts are included under the view in slot 3 and bound into slots 5, 6
            // and 7; the integer array holds their layout ids.
            sIncludes.setIncludes(
                3, arrayOf("layout_membership_info", "layout_membership_info_pause", "layout_membership_info_conversion"),
                intArrayOf(5, 6, 7), intArrayOf(2131558831, 2131558833, 2131558832)
            )
            // Id-to-slot entries for the views found by id, filling slots 8 to 30.
            sViewsWithIds.put(2131364306, 8)
            sViewsWithIds.put(2131363186, 9)
            sViewsWithIds.put(2131363983, 10)
            sViewsWithIds.put(2131364094, 11)
            sViewsWithIds.put(2131363156, 12)
            sViewsWithIds.put(2131362853, 13)
            sViewsWithIds.put(2131363158, 14)
            sViewsWithIds.put(2131362309, 15)
            sViewsWithIds.put(2131362734, 16)
            sViewsWithIds.put(2131363872, 17)
            sViewsWithIds.put(2131363157, 18)
            sViewsWithIds.put(2131363905, 19)
            sViewsWithIds.put(2131363491, 20)
            sViewsWithIds.put(2131364203, 21)
            sViewsWithIds.put(2131364201, 22)
            sViewsWithIds.put(2131363840, 23)
            sViewsWithIds.put(2131362051, 24)
            sViewsWithIds.put(2131362990, 25)
            sViewsWithIds.put(2131362015, 26)
            sViewsWithIds.put(2131363193, 27)
            sViewsWithIds.put(2131363237, 28)
            sViewsWithIds.put(2131363251, 29)
            sViewsWithIds.put(2131362806, 30)
        }
    }
}
