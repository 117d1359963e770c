/*
 * Shows a user's membership details in a data-bound fragment and rebuilds them on demand. Each
 * onResume or enableClick sends a membership info request and a membership data fetch.
 * refreshMembershipViews then reads the membershipInfo field, whose membership_list supplies the
 * current entry at index 0 and the next one at index 1, plus an optional conversion. It fills a
 * summary, a footer and a header panel with MembershipInfoView rows built by createRow and the
 * add...Row helpers, emptying each container first. It then picks which family-share layout to
 * show from Common.familyDict and the membership flags.
 */
package app.membership2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.challenge.badge.BadgeActionListener
import app.databinding.MembershipInfoBinding
import kotlin.Function1
import logging.AppLogger
import app.navigation.BaseFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.MultiActionFunction
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo

/**
 * Holds the binding and the loaded membership state that refreshMembershipViews reads; rows are
 * rebuilt from scratch on each refresh rather than updated in place.
 */
class MembershipHistoryFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    /**
     * Assigned in onCreateView, so initViews, refreshMembershipViews and every row helper depend
     * on that having run first.
     */
    lateinit var binding: MembershipInfoBinding
    /**
     * Source of all rows: membership_list, membership_conversion and bottom_text_list are read
     * from here. The price text and payType come from Common.membershipInfo instead.
     */
    var membershipInfo: APIMembershipInfo.MembershipInfoData? = null
    /**
     * Starts at -1 and is replaced in onCreateView by the global pay_type, or 0 when that is
     * missing. addPayTypeRow chooses its action from this value, not from the row's own pay_type.
     */
    var payType = -1
    /**
     * Together with isDataLoaded, gates refreshMembershipViews: both must be true, and the
     * fragment added, before it changes any view.
     */
    var isViewReady = false
    var isDataLoaded = false

    /**
     * Can be called repeatedly, because every container it fills is emptied before rows are added,
     * so rows never pile up across calls.
     */
    fun refreshMembershipViews() {
        if (!isAdded) {
            return
        }
        if (!isViewReady || !isDataLoaded) {
            return
        }

        // Captured once so the summary panel reads a single list entry; the getter otherwise
        // re-reads membership_list on each access.
        val currentMembership = currentMembership
        binding.infoText.text = currentMembership?.current_membership_display_name

        // The reward text comes from the global Common.membershipInfo, not from the membershipInfo
        // field used for the rows.
        binding.priceText.text =
            Common.membershipInfo?.membership_info?.reward_text

        binding.summaryPanel.also { summary ->
            summary.actionText.text = currentMembership?.membership_subscription_text
            // textIng and textPause exclude each other: is_paused null or false shows textIng,
            // only true shows textPause. With no current membership, textIng shows.
            summary.textIng.visibility =
                if (currentMembership?.is_paused != true) View.VISIBLE else View.GONE
            summary.textPause.visibility =
                if (currentMembership?.is_paused == true) View.VISIBLE else View.GONE
            // The pay-now card shows only when is_payable_now is exactly true; the listener below
            // is attached even while the card is hidden.
            summary.cardViewPayNow.visibility =
                if (currentMembership?.is_payable_now == true) View.VISIBLE else View.GONE
            summary.cardViewPayNow.setOnClickListener(MembershipClickListener4(this))

            summary.container.also { container ->
                if (container.childCount > 0) {
                    container.removeAllViews()
                }

                // Summary row order is subscription period, benefit, next billing, coupon price
                // and period, end date, then pay type. Each helper adds nothing when its field is
                // null.
                currentMembership?.also { currentMembership ->

                    addSubscriptionPeriodRow(container, currentMembership)

                    // Unlike the other rows, the benefit row is skipped for an empty string as
                    // well as for null.
                    currentMembership.membership_benefit_display?.takeIf { it.isNotEmpty() }?.also {
                        container.addView(
                            createRow(
                                getString(R.string.membership_info_benefit_label),
                                currentMembership.membership_benefit_display
                            )
                        )
                    }
                    addNextBillingRow(container, currentMembership)
                    addCouponRows(container, currentMembership)
                    addMembershipEndRow(container, currentMembership)
                    addPayTypeRow(container, currentMembership)
                }
            }
        }

        // The footer describes membership_list[1]. With a one-entry list, nextMembership is null,
        // so the footer is hidden and left with no rows.
        binding.footerPanel.also { footer ->
            footer.linearLayoutRoot.visibility =
                if (nextMembership != null) View.VISIBLE else View.GONE

            footer.titleText.text = nextMembership?.membership_subscription_text

            footer.rowContainer.also { container ->
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                // Uses the same helpers as the summary but without the benefit row.
                nextMembership?.also {
                    addSubscriptionPeriodRow(container, it)
                    addNextBillingRow(container, it)
                    addCouponRows(container, it)
                    addMembershipEndRow(container, it)
                    addPayTypeRow(container, it)
                }
            }
        }

        // The header panel is updated on every refresh. Without a conversion it is hidden and its
        // rows are cleared.
        run {
            binding.headerPanel.also { header ->
                header.linearLayoutRoot.visibility =
                    if (membershipConversion != null) View.VISIBLE else View.GONE
                header.titleText.text =
                    membershipConversion?.membership_name
                header.rowContainer.also { container ->
                    if (container.childCount > 0) {
                        container.removeAllViews()
                    }
                    // Each header row is added only when its conversion field is non-null; an
                    // empty string still produces a row.
                    membershipConversion?.membership_period_text?.also {
                        container.addView(
                            createRow(
                                getString(R.string.membership_info_subscription_period),
                                membershipConversion?.membership_period_text
                            )
                        )
                    }
                    // Only the next-payment row carries a link, typed PaymentLookup and handled by
                    // MembershipActionHandler with argument 0.
                    membershipConversion?.next_payment_date?.also {
                        container.addView(
                            createRow(
                                getString(R.string.membership_info_next_payment_date_label),
                                membershipConversion?.next_payment_date,
                                hyperlink = getString(R.string.membership_info_conversion_detail_label),
                                type = MembershipAction.PaymentLookup,
                                onLinkClickListener = MembershipActionHandler(this, 0)
                            )
                        )
                    }
                    membershipConversion?.pay_type_desc?.also {
                        container.addView(
                            createRow(
                                getString(R.string.membership_info_payment_label),
                                membershipConversion?.pay_type_desc
                            )
                        )
                    }
                }
            }
        }

        // The pay type that drives the section below is the next membership's when present,
        // otherwise the current one's.
        val accountInfo = nextMembership ?: currentMembership
        // For pay_type 13 outside isGalaxyBuild this is true, and so is isGooglePayAccount, so
        // sectionSix is hidden. Inside isGalaxyBuild it is false, so sectionSix may show. Pay type
        // 3 makes this true but isGooglePayAccount false, so the section is hidden either way.
        val isGalaxyPayAccount =
            (accountInfo?.pay_type == 13 && !Common.isGalaxyBuild) || (
                    accountInfo?.pay_type == 2 && Common.isGalaxyBuild) ||
                    accountInfo?.pay_type == 3
        val isGooglePayAccount = accountInfo?.pay_type == 13 ||
                accountInfo?.pay_type == 2

        // Visible only for pay types 13 or 2 that isGalaxyPayAccount does not count, and only when
        // Pref.lastSocialType is none of the four listed values.
        binding.sectionSix.also {
            it.visibility = // 소셜 로그인에서만 표기하고 다른 간편로그인에서는 숨깁니다.
                (if (isGooglePayAccount && !isGalaxyPayAccount
                        && Pref.lastSocialType != "external"
                        && Pref.lastSocialType != "cylearn"
                        && Pref.lastSocialType != "aiep"
                        && Pref.lastSocialType != "tagme") {
                    View.VISIBLE
                } else {
                    View.GONE
                })

            // The listener receives accountInfo, which is null when membership_list is empty or
            // missing.
            it.setOnClickListener(
                BadgeActionListener(
                    9,
                    accountInfo,
                    this
                )
            )
        }

        when {
            // The family branch runs for a family master or member, or for a non-ebook membership
            // whose membership_info reports family support. Otherwise the else branch hides the
            // family share layout.
            Common.familyDict?.type == Common.FamilyType.master_member ||
                    Common.familyDict?.type == Common.FamilyType.family_member ||
                    (!Common.isEbookMembership && (Common.membershipInfo
                        ?.membership_info?.is_support_family == true)) -> {
                // These are the defaults for the family branch; the familyDict switch below can
                // override them.
                binding.linearLayoutFamilyMembershipNotJoin.visibility = View.VISIBLE
                binding.relativeLayoutFamilyMembershipJoin.visibility = View.GONE
                binding.linearLayoutMembershipStatus.visibility = View.VISIBLE

                val familyDict = Common.familyDict

                // The guide is hidden for family members and for accounts whose effective pay_type
                // is 13. It uses the same next-or-current fallback as accountInfo.
                val showGuide = (familyDict?.type != Common.FamilyType.family_member
                        && (nextMembership ?: currentMembership)?.pay_type != 13)

                binding.linearLayoutGuidance.visibility =
                    if (showGuide) View.VISIBLE else View.GONE
                // With familyDict null, the defaults above stand: the not-join layout is visible
                // and the join layout hidden.
                if (familyDict != null) {
                    when (familyDict.type) {
                        Common.FamilyType.master_member, Common.FamilyType.family_member -> {
                            binding.relativeLayoutFamilyMembershipJoin.visibility = View.VISIBLE
                            binding.linearLayoutFamilyMembershipNotJoin.visibility = View.GONE
                            binding.constraintLayoutDoNotFamilyShare.visibility = View.GONE

                            // A master gets a cancel button. A family member gets a link to the
                            // info page and a summary that shows only the family period.
                            if (familyDict.type == Common.FamilyType.master_member) {
                                binding.rightButton.text = getString(R.string.common_cancel_label)
                                binding.statusText.text =
                                    getString(
                                        R.string.membership_family_share_master_status_label,
                                        familyDict.getMemberName(requireContext())
                                    )
                            } else {
                                binding.rightButton.text = getString(R.string.membership_go_to_info_page)
                                binding.statusText.text =
                                    getString(
                                        R.string.membership_family_share_member_status_label,
                                        familyDict.getMemberName(requireContext())
                                    )

                                // Replaces the rows built earlier in this refresh with one period
                                // row, using family_member_end_at as content and its description
                                // as sub-label.
                                binding.summaryPanel.container.also { container ->

                                    if (container.childCount > 0) {
                                        container.removeAllViews()
                                    }

                                    container.addView(
                                        createRow(
                                            getString(R.string.membership_info_subscription_period),
                                            currentMembership?.family_member_end_at,
                                            subLabel = currentMembership?.family_member_end_at_desc
                                        )
                                    )

                                }

                                // addBottomTextViews clears sectionFive first, so the later call
                                // after the when block rebuilds the same list rather than adding
                                // to it.
                                addBottomTextViews()
                            }

                            // Shows the first character of the member name.
                            binding.dateLabel.text =
                                familyDict.getMemberName(requireContext())[0].toString()

                            val old = getString(R.string.membership_family_share_title_label)

                            // Reformat the share start date for display
                            val connectAt = (familyDict.connect_at ?: "").replace(",", "")
                            // connect_at has its commas removed, then is parsed with an
                            // English-locale pattern of weekday, day, month name, year, time and
                            // zone.
                            val dateFormat: SimpleDateFormat = SimpleDateFormat(
                                "EEE dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH
                            )

                            val calendar = Calendar.getInstance()
                            val date = Date()
                            var strDate = ""
                            // A parse failure, as when connect_at is null, prints the stack trace
                            // and leaves strDate as initialized, so the title is formatted with
                            // that value.
                            try {
                                calendar.time = dateFormat.parse(connectAt)
                                val converted = Date(calendar.timeInMillis)
                                // This second formatter shadows the first and writes the date in a
                                // year, month, day pattern using the default locale.
                                val dateFormat = SimpleDateFormat("yyyy년 MM월 dd일")

                                strDate = dateFormat.format(converted)
                            } catch (e: ParseException) {
                                e.printStackTrace()

                            }

                            // The title resource acts as a format pattern and is filled with
                            // strDate.
                            val new = String.format(old, strDate)
                            binding.titleText.text = new

                        }
                        // Reached when familyDict exists but its type is null. A paused current
                        // membership shows the do-not-share layout with the paused text and hides
                        // both join layouts; otherwise only the not-join layout shows.
                        null -> {
                            if (currentMembership?.is_paused == true) {
                                binding.constraintLayoutDoNotFamilyShare.visibility = View.VISIBLE
                                binding.subtitleText.text =
                                    getString(R.string.membership_family_share_paused_label)
                                binding.linearLayoutFamilyMembershipNotJoin.visibility = View.GONE
                                binding.relativeLayoutFamilyMembershipJoin.visibility = View.GONE
                            } else {
                                binding.linearLayoutFamilyMembershipNotJoin.visibility = View.VISIBLE
                                binding.constraintLayoutDoNotFamilyShare.visibility = View.GONE
                            }
                        }
                        else -> {
                            // Any other family type shows the do-not-share layout with the info
                            // text and hides both join layouts.
                            binding.constraintLayoutDoNotFamilyShare.visibility = View.VISIBLE
                            binding.subtitleText.text = getString(R.string.membership_family_share_info_bottom_label)
                            binding.linearLayoutFamilyMembershipNotJoin.visibility = View.GONE
                            binding.relativeLayoutFamilyMembershipJoin.visibility = View.GONE
                        }
                    }
                }

                // Both buttons get listeners on every family-branch refresh, even when familyDict
                // is null; the right button's listener receives that possibly null familyDict.
                binding.leftButton.setOnClickListener(MembershipClickListener3(this))
                binding.rightButton.setOnClickListener(
                    BadgeActionListener(
                        8,
                        familyDict,
                        this
                    )
                )

                addBottomTextViews()
            }

            else -> {
                binding.linearLayoutFamilyShare.visibility = View.GONE

                // isShowFamilyShareInfo chooses between the basic no-share layout, whose upgrade
                // button shows only when is_convertable is true, and the ebook family-share card.
                if (Common.isShowFamilyShareInfo) {
                    binding.cardViewEbookMembershipFamilyShare.visibility = View.GONE
                    binding.layoutBasicMembershipNoShare.visibility = View.VISIBLE

                    binding.buttonUpgrade.visibility =
                        if (Common.membershipInfo?.is_convertable == true) View.VISIBLE else View.GONE
                    binding.buttonUpgrade.setOnClickListener(
                        MembershipClickListener2(
                            this
                        )
                    )
                } else {
                    binding.cardViewEbookMembershipFamilyShare.visibility = View.VISIBLE
                    binding.layoutBasicMembershipNoShare.visibility = View.GONE
                }

                addBottomTextViews()
            }
        }
    }

    /**
     * Adds the end-date row only when membership_end_date is non-null.
     */
    private fun addMembershipEndRow(
        container: ViewGroup,
        currentMembership: APIMembershipInfo.BaseMembershipInfo?
    ) {
        currentMembership?.membership_end_date?.also {
            container.addView(
                createRow(
                    getString(R.string.membership_info_end_date_label),
                    currentMembership.membership_end_date
                )
            )
        }
    }

    /**
     * Rebuilds sectionFive with one LinkTextContainerView per bottom_text_list entry; a null list
     * leaves the section empty after clearing.
     */
    private fun addBottomTextViews() {

        binding.sectionFive.also { section ->
            if (section.childCount > 0) {
                section.removeAllViews()
            }


            membershipInfo?.bottom_text_list?.forEach {

                // Each entry gets its own view, whose link clicks go to a QnaLinkListener bound to
                // this fragment.
                section.addView(LinkTextContainerView(requireContext()).also { container ->

                    container.setLinkClickListener(QnaLinkListener(this@MembershipHistoryFragment))

                    container.content = it
                })
            }
        }
    }

    /**
     * Builds the payment row without createRow, computing its link label from the row's flags and
     * its action from the payType field.
     */
    private fun addPayTypeRow(
        container: ViewGroup,
        currentMembership: APIMembershipInfo.BaseMembershipInfo?
    ) {
        currentMembership?.pay_type_desc?.also { payTypeDesc ->
            container.addView(
                MembershipInfoView(this.requireContext()).also {
                    it.label = (getString(R.string.membership_info_payment_label))
                    it.content = (currentMembership.pay_type_desc)
                    it.paymentBottomLabel = (currentMembership.pay_type_sub_desc)
                    // is_payment_change_available null or true gives the change-payment label.
                    // Only false falls back to the more-detail label, and only with a non-empty
                    // pay_type_desc_url and a pay_type other than 3001. Example: false, a
                    // non-empty URL and pay_type 1 give more-detail; the same with 3001 gives no
                    // label.
                    it.linkLabel = (
                        if (currentMembership.is_payment_change_available == false)
                            if (currentMembership.pay_type_desc_url?.isNotEmpty() != true ||
                                currentMembership.pay_type == 3001
                            ) {
                                ""
                            } else {
                                getString(R.string.membership_info_more_detail_label)
                            }
                        else getString(
                            R.string.membership_info_change_payment_label
                        )
                    )
                    // Because payType comes from Common.membershipInfo, the footer's row gets the
                    // same action as the summary's. Example: payType 6 gives ChangePaymentMethod
                    // whatever the URL; payType 13 gives PaymentLookup only with a non-empty
                    // next_billing_date_url.
                    it.type = (
                        // Pay types that offer the payment change action
                        when (payType) {
                            1, 6, 7, 8, 9, 10, 11, 12 -> MembershipAction.ChangePaymentMethod
                            else -> if (currentMembership.next_billing_date_url?.isNotEmpty() == true)
                                MembershipAction.PaymentLookup
                            else MembershipAction.None
                        }
                    )
                    // The handler receives this row's membership and argument 0; addNextBillingRow
                    // passes 1 for its rows.
                    it.setOnLinkClickListener(
                        PaymentActionHandler(
                            this,
                            currentMembership,
                            0
                        )
                    )
                }
            )
        }
    }

    /**
     * Adds up to two rows, price then period, each only when its field is non-null.
     */
    private fun addCouponRows(
        container: ViewGroup,
        currentMembership: APIMembershipInfo.BaseMembershipInfo?
    ) {
        currentMembership?.coupon_discount_price?.also {
            container.addView(
                createRow(
                    getString(R.string.membership_info_coupon_discount_price_label),
                    currentMembership.coupon_discount_price
                )
            )
        }
        currentMembership?.coupon_discount_period?.also {
            container.addView(
                createRow(
                    getString(R.string.membership_info_coupon_discount_period_label),
                    currentMembership.coupon_discount_period
                )
            )
        }
    }

    private fun addNextBillingRow(
        container: ViewGroup,
        currentMembership: APIMembershipInfo.BaseMembershipInfo?
    ) {
        // This repeats the rule in refreshMembershipViews: pay type 13 counts here only outside a
        // Galaxy build, pay type 2 only inside one, and 3 always. With pay_type 13 on a Galaxy
        // build the value is false, so the unsubscribe branch below picks PaymentHandle.
        val isGalaxyPayAccount =
            (currentMembership?.pay_type == 13 && !Common.isGalaxyBuild) || (currentMembership?.pay_type == 2 && Common.isGalaxyBuild) ||
                    currentMembership?.pay_type == 3
        // Nothing is added without next_billing_date, so the link and type choices below apply
        // only to rows that have a date.
        currentMembership?.next_billing_date?.also {
            container.addView(
                createRow(
                    getString(R.string.membership_info_next_payment_date_label),
                    currentMembership.next_billing_date,
                    hyperlink =
                    if (currentMembership.is_unsubscribe_available == true) {
                        // With unsubscribe available, stop_payment true shows the reserved label
                        // unless isGalaxyPayAccount counts the account. False shows the pay-paused
                        // label for a paused counted account, else the unsubscribe label. Null
                        // shows pay-paused for a paused counted account, else no label.
                        if (currentMembership.stop_payment == true) {
                            if (!isGalaxyPayAccount) getString(R.string.membership_info_unsubscribe_reserved_label) else ""
                        } else if (currentMembership.stop_payment == false) {
                            if (currentMembership.is_paused == true && isGalaxyPayAccount) getString(
                                R.string.membership_info_pay_paused_label
                            ) else getString(R.string.membership_info_unsubscribe_available_label)
                        } else {
                            if (currentMembership.is_paused == true && isGalaxyPayAccount) getString(
                                R.string.membership_info_pay_paused_label
                            ) else ""
                        }
                    } else {
                        // Without unsubscribe, a paused row shows the pay-paused label only for a
                        // counted account. An active row shows more-detail only with a non-empty
                        // next_billing_date_url and a pay_type other than 3001.
                        if (currentMembership.is_paused == true) {
                            if (isGalaxyPayAccount) getString(R.string.membership_info_pay_paused_label) else ""
                        } else {
                            if (currentMembership.next_billing_date_url?.isNotEmpty() == true
                                && currentMembership.pay_type != 3001
                            ) getString(R.string.membership_info_more_detail_label) else ""
                        }
                    },
                    type =
                    if (currentMembership.is_unsubscribe_available == true)
                        when (currentMembership.pay_type) {
                            // Example: pay_type 13 with unsubscribe available gives
                            // AppStorePayment outside isGalaxyBuild and PaymentHandle inside it.
                            // Pay types other than 13, 2 and 3 get ResumeMembership when
                            // stop_payment is true, and CancelMembership otherwise, including
                            // null.
                            13 -> if (isGalaxyPayAccount) MembershipAction.AppStorePayment else MembershipAction.PaymentHandle
                            2 -> if (isGalaxyPayAccount) MembershipAction.GooglePlayPayment else MembershipAction.PaymentHandle
                            3 -> MembershipAction.CouponLinkGuide
                            else -> if (currentMembership.stop_payment == true) MembershipAction.ResumeMembership else MembershipAction.CancelMembership
                        }
                    else when (currentMembership.pay_type) {
                        // Without unsubscribe, pay type 3 always maps to CouponLinkGuide. Counted
                        // accounts map by pay type; the rest get PaymentLookup only with a
                        // non-empty next_billing_date_url.
                        3 -> MembershipAction.CouponLinkGuide
                        else ->
                            when {
                                isGalaxyPayAccount -> {
                                    when (currentMembership.pay_type) {
                                        13 -> MembershipAction.AppStorePayment
                                        2 -> MembershipAction.GooglePlayPayment
                                        else -> MembershipAction.None
                                    }
                                }
                                currentMembership.next_billing_date_url?.isNotEmpty() == true -> MembershipAction.PaymentLookup
                                else -> MembershipAction.None
                            }
                    },
                    onLinkClickListener = PaymentActionHandler(
                        this,
                        currentMembership,
                        1
                    )
                )
            )
        }
    }

    /**
     * Adds the period row only when subscription_period is non-null.
     */
    private fun addSubscriptionPeriodRow(
        container: ViewGroup,
        currentMembership: APIMembershipInfo.BaseMembershipInfo?
    ) {
        currentMembership?.subscription_period?.also {
            container.addView(
                createRow(
                    getString(R.string.membership_info_subscription_period),
                    currentMembership.subscription_period
                )
            )

        }
    }

    /**
     * These getters re-read membershipInfo on each access, so they follow its latest assignment.
     * getOrNull gives null instead of throwing when the list is shorter than the index.
     */
    val currentMembership: APIMembershipInfo.BaseMembershipInfo?
        get() {
            return membershipInfo?.membership_list?.getOrNull(0)
        }

    private val nextMembership: APIMembershipInfo.BaseMembershipInfo?
        get() {
            return membershipInfo?.membership_list?.getOrNull(1)
        }

    /**
     * The optional conversion drives the header panel; null hides that panel.
     */
    private val membershipConversion: APIMembershipInfo.MembershipConversion?
        get() {
            return membershipInfo?.membership_conversion
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with no parent and without attaching; the returned root is what the fragment
        // hands back as its view.
        binding = MembershipInfoBinding.inflate(
            inflater,
            null,
            false
        )
        // Exposes the fragment to the layout's data-binding expressions through the handler
        // variable.
        binding.handler = this

        setupView(inflater, binding.root)

        // Set after inflation, so payType is no longer -1 once the view exists.
        payType = Common.membershipInfo?.membership_info?.pay_type ?: 0

        TrackingLogic.logAnalyticsLogEvent(
            "Lorsavio_membership_history_view",
            emptyMap()
        )
        return binding.root
    }

    /**
     * Shared row builder. Its defaults give an empty sub-label, no link text,
     * MembershipAction.None and no link listener.
     */
    private fun createRow(
        label: String,
        content: String?,
        subLabel: String? = "",
        hyperlink: String? = "",
        type: MembershipAction? = MembershipAction.None,
        onLinkClickListener: Function1<Any?, Any?>? = null
    )
            : MembershipInfoView {
        val container = requireContext()
        return MembershipInfoView(container).also {
            it.label = (label)
            it.content = (content)
            it.paymentBottomLabel = (subLabel)
            it.linkLabel = (hyperlink)
            it.type = (type)
            it.setOnLinkClickListener(onLinkClickListener)
        }
    }

    override fun onResume() {
        super.onResume()

        // Both data requests go out on every resume; their results arrive through the callback
        // objects built with this fragment.
        APIMembershipInfo.Request().send(this, MembershipInfoCallback(this))

        CommonLogic.getMembershipData(
            this,
            MultiActionFunction(false, 3, this)
        )
    }

    /**
     * Sends the same pair of requests as onResume, after the base enableClick has run.
     */
    override fun enableClick() {
        super.enableClick()

        AppLogger.log("onReturn!!")

        APIMembershipInfo.Request().send(this, MembershipInfoCallback(this))

        CommonLogic.getMembershipData(
            this,
            MultiActionFunction(false, 3, this)
        )
    }

    /**
     * Only wires the two image click listeners; the content views are filled by
     * refreshMembershipViews.
     */
    override fun initViews() {

        binding.badgeImage.setOnClickListener(
            TooltipShowClickListener(
                this
            )
        )

        binding.avatarImage.setOnClickListener(
            MembershipClickListener(this)
        )
    }

    /** The next membership, which the payment-date click reads before the current one. */
    fun getMembershipConversion(): APIMembershipInfo.BaseMembershipInfo? = nextMembership
}
