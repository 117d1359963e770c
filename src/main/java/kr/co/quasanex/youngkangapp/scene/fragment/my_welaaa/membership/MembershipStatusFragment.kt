/*
 * Shows the user's membership status screen by fetching membership data from two sources and
 * filling rows for the current, paused and conversion memberships, the store subscription link,
 * the family sharing section and the bottom messages. loadMembership sends both requests on each
 * resume and return. Each response sets its own flag and calls bindUI, which does nothing until
 * both flags are set and the fragment is added. Link rows are MembershipInfoCell views whose
 * LinkType is chosen from pay type, build flavour and flags, and it decides what a tap does: open
 * a store account, an external page, a guide URL or a cancellation flow. Family actions check
 * login type, support and verification before calling the family APIs.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.baseActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.MembershipInfoBinding as FragmentMembershipStatusBinding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.LinkTextView
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import kr.co.quasanex.youngkangapp.connection.request.APIDisconnectFamilyMembership
import kr.co.quasanex.youngkangapp.connection.request.APIGetLorreBexAgreement
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo.BaseMembershipInfo
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo.MembershipConversion
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo.MembershipInfoData
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.family.FamilyMembershipInviteFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.family.FamilyMembershipStartFragment
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment

import org.json.JSONObject

import logging.Logger

/**
 * Keeps the parsed APIMembershipInfo response in newMembershipInfo plus a pay type snapshot taken
 * in onCreateView, and rebuilds every section from these on each bindUI.
 */
class MembershipStatusFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {

    /**
     * Set only by the APIMembershipInfo success callback. It is null until then, and each later
     * response replaces it with whatever data that response brings, null included.
     */
    private var newMembershipInfo: MembershipInfoData? = null

    /**
     * Each flag turns true once its request has answered and is never reset. After the first
     * complete load, every later callback from either request rebinds the whole screen on its own.
     */
    private var newMembershipCheck = false
    private var membershipCurrentCheck = false
    /**
     * Copied from Common.membershipInfo in onCreateView, or 0 when that is absent, and not
     * refreshed by loadMembership. paymentView, onCancellationApplication and onCancellationCancel
     * decide by this snapshot rather than by the row's own pay_type.
     */
    private var payType = -1

    /**
     * The second entry of membership_list is read as the paused membership and the first as the
     * current one. A list with a single entry gives a null pause value, which hides the pause
     * layout.
     */
    private val pauseMembershipInfo: BaseMembershipInfo?
        get() = newMembershipInfo?.membership_list?.getOrNull(1)

    private val currentMembershipInfo: BaseMembershipInfo?
        get() = newMembershipInfo?.membership_list?.getOrNull(0)

    private val conversionMembershipInfo: MembershipConversion?
        get() = newMembershipInfo?.membership_conversion

    /**
     * True only when the user has any family sharing type and this membership is marked free.
     * onCancellationApplication then shows the shared-membership popup instead of starting
     * cancellation.
     */
    private fun isFamilyFreeMembership(membershipInfo: BaseMembershipInfo): Boolean {
        return Common.familyDict?.type != null && membershipInfo.is_free_membership == true
    }

    /**
     * Creates one label/content row. paymentBottomContent and linkLabel default to empty strings
     * and the link type to None. The callback receives the row's LinkType, so a single lambda can
     * branch on it.
     */
    private fun buildView(
        label:                  String,
        content:                String?,
        paymentBottomContent:   String? = "",
        linkLabel:              String? = "",
        type:                   MembershipInfoCell.LinkType = MembershipInfoCell.LinkType.None,
        callback:               ((MembershipInfoCell.LinkType) -> Unit)? = null
    ) : MembershipInfoCell {
        val view = MembershipInfoCell(requireContext())
        view.label              = label
        view.content            = content
        view.paymentBottomLabel = paymentBottomContent
        view.linkLabel          = linkLabel
        view.type               = type
        view.setOnLinkClickListener(callback)
        return view
    }

    /**
     * Shows the family section only for non-ebook memberships whose membership_info supports
     * family. Otherwise it shows the ebook card and returns before any button listener is set.
     */
    private fun bindFamilyMembership() {
        val isFamily = !Common.isEbookMembership && Common.membershipInfo?.membership_info?.is_support_family == true

        binding.linearLayoutFamilyShare.visibility  = if(isFamily) View.VISIBLE else View.GONE
        binding.cardViewEbookMembershipFamilyShare.visibility        = if(isFamily) View.GONE else View.VISIBLE

        if(isFamily.not()) {
            return
        }

        // Resets to the not-joined baseline first. A null family dict therefore leaves the join
        // prompt visible, and each branch below only adjusts from this state.
        initLayoutVisible()

        val dict = Common.familyDict

        // The guidance block is hidden for family members and whenever the paused membership (or
        // the current one when nothing is paused) has pay_type 13. For example, a master member
        // with pay_type 2 sees it.
        binding.linearLayoutGuidance.visibility = if((dict?.type == Common.FamilyType.family_member).not() &&
                                  (pauseMembershipInfo ?: currentMembershipInfo)?.pay_type != 13) View.VISIBLE else View.GONE

        if (dict != null) {
            when(dict.type) {
                Common.FamilyType.free_wifi         -> {
                    binding.constraintLayoutDoNotFamilyShare.visibility             = View.VISIBLE
                    binding.textDoNotFamilyShare.text = getString(R.string.freewifi_membership_desc)
                    binding.linearLayoutFamilyMembershipNotJoin.visibility           = View.GONE
                    binding.relativeLayoutFamilyMembershipJoin.visibility   = View.GONE
                }
                // Both joined roles show the joined card and differ in button text and message.
                // Only the family_member branch replaces the using-membership rows with a single
                // period row built from family_member_end_at.
                Common.FamilyType.family_member,
                Common.FamilyType.master_member     -> {
                    binding.relativeLayoutFamilyMembershipJoin.visibility   = View.VISIBLE
                    binding.linearLayoutFamilyMembershipNotJoin.visibility           = View.GONE
                    binding.constraintLayoutDoNotFamilyShare.visibility            = View.GONE
                    if(dict.type == Common.FamilyType.master_member) {
                        binding.buttonFamilyShareDisconnect.text         = getString(R.string.family_membership_already)
                        binding.textFamilySystemMessage.text                = getString(R.string.family_membership_system_message_member, dict.getMemberName(requireContext()))
                    } else {
                        binding.buttonFamilyShareDisconnect.text         = getString(R.string.family_member_unsubscribe)
                        binding.textFamilySystemMessage.text                = getString(R.string.family_membership_system_message, dict.getMemberName(requireContext()))

                        // bindUI calls this after bindUsingMembershipInfo, so clearing here
                        // discards the regular rows and a family member sees only the shared
                        // period and its end description.
                        with(binding.layoutUsingMembership) {
                            if(linearLayoutContent.childCount > 0) {
                                linearLayoutContent.removeAllViews()
                            }

                            linearLayoutContent.addView(buildView(getString(R.string.M_status_period), currentMembershipInfo?.family_member_end_at, currentMembershipInfo?.family_member_end_at_desc))
                            bindMessage()
                        }
                    }
                    // The initial is the first character of the name returned by getMemberName,
                    // the same name used in the system message above.
                    binding.textFamilyInitial.text            = dict.getMemberName(requireContext())[0].toString() //이니셜
                    // A missing connect_at is passed to Utils.formatDate as an empty string.
                    binding.textFamilyConnectDate.text           = String.format(getString(R.string.family_membership_connect_system_message), Utils.formatDate(dict.connect_at?:"","yyyy년 MM월 dd일"))
                }
                else -> {
                    if(currentMembershipInfo?.is_paused == true) {
                        binding.constraintLayoutDoNotFamilyShare.visibility             = View.VISIBLE
                        binding.textDoNotFamilyShare.text = getString(R.string.pause_membership_family_desc)
                        binding.linearLayoutFamilyMembershipNotJoin.visibility           = View.GONE
                        binding.relativeLayoutFamilyMembershipJoin.visibility   = View.GONE
                    } else {
                        binding.linearLayoutFamilyMembershipNotJoin.visibility           = View.VISIBLE
                        binding.constraintLayoutDoNotFamilyShare.visibility            = View.GONE
                    }
                }
            }
        }

        // Checks run in a fixed order and the first match ends the tap. External, aiep or tagme
        // logins go to the external permission flow. Unsupported memberships and free_wifi users
        // get an information dialog. Unverified users must pass verification first. Only then is
        // the agreement request sent.
        binding.buttonFamilyShare.setOnClickListener {
            if(Pref.lastSocialType == "external" ||
               Pref.lastSocialType == "aiep" ||
               Pref.lastSocialType == "tagme") {
                CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.FAMILY_SHARING.getName())
                return@setOnClickListener
            }

            if(Common.membershipInfo?.membership_info?.is_support_family == false) {
                TotalDialogUtil(requireActivity())
                    .oneButtonTitleTextDialog(
                        title = getString(R.string.my_message),
                        message = getString(R.string.current_membership_family_sharing_not_supported),
                        okTitle = getString(R.string.confirm),
                        listener = object : TotalDialogUtil.DialogClickListener {
                            override fun okClick() {}

                            override fun cancelClick() {}
                        }
                    ).show(true)

                return@setOnClickListener
            }

            if(Common.familyDict?.type == Common.FamilyType.free_wifi) {
                TotalDialogUtil(requireActivity())
                    .oneButtonTitleTextDialog(
                        title = getString(R.string.my_message),
                        message = getString(R.string.is_free_membership_family_sharing_not_supported),
                        okTitle = getString(R.string.confirm),
                        listener = object : TotalDialogUtil.DialogClickListener {
                            override fun okClick() {}

                            override fun cancelClick() {}
                        }
                    ).show(true)

                return@setOnClickListener
            }

            if(Common.userInfo?.is_verified.toBoolean().not()) {
                val activity = requireActivity() as WelaaaBaseActivity
                // The delegate resumes the same request once verification completes, so the user
                // does not need to tap the share button again.
                activity.pushFragment(VerificationWebViewFragment().apply {
                    this.setTitle(this@MembershipStatusFragment.getString(R.string.verification_family_sharing))
                    this.setCancelable(true)
                    this.setUrlParam("?${Common.VERIFICATION_FAMILY_PARAM}")
                    // after verification, continue with the family sharing request
                    this.setDelegate(object : VerificationWebViewFragment.Delegate {
                        override fun onComplete() {
                            sendFamilyMembershipRequest()
                        }
                    })
                })
                return@setOnClickListener
            }

            sendFamilyMembershipRequest()
        }

        // dict is captured when bindFamilyMembership runs, so a tap with no family dict does
        // nothing. Only the OK button of the confirmation sends the disconnect request.
        binding.buttonFamilyShareDisconnect.setOnClickListener {
            dict ?: return@setOnClickListener

            val name = dict.getMemberName(requireContext())

            TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
                mode           = Common.Mode.LightMode,
                title               = getString(R.string.my_message),
                message             = when(dict.type) {
                    // The master message takes the member name twice and the member message once.
                    // Any other type gets an empty message and a plain confirm button.
                    Common.FamilyType.master_member     ->  String.format(getString(R.string.family_membership_terminate_pop_message_master), name, name)
                    Common.FamilyType.family_member     ->  String.format(getString(R.string.family_membership_terminate_pop_message_member), name)
                    else                                ->  ""
                },
                okTitle      = when(dict.type) {
                    Common.FamilyType.master_member     ->  getString(R.string.family_membership_already)
                    Common.FamilyType.family_member     ->  getString(R.string.family_member_unsubscribe)
                    else                                ->  getString(R.string.confirm)
                },
                cancelTitle     = getString(R.string.cancel),
                listener     = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        sendFamilyMembershipDisconnectRequest(dict)
                    }

                    override fun cancelClick() {}
                }
            ).show(true)
        }
    }

    /**
     * A paused membership takes precedence over the current one. For pay_type 3001 with a
     * next_billing_date_url, the guidance opens in the external browser; every other case pushes
     * MembershipGuidanceFragment.
     */
    fun onMoreGuidance() {
        val info = pauseMembershipInfo ?: currentMembershipInfo

        if(info?.pay_type    == 3001
        && info.next_billing_date_url.isNullOrEmpty().not()) {
            val activity = requireActivity() as WelaaaBaseActivity
            activity.parseDeepLink("out_browser", info.next_billing_date_url)
            return
        }

        pushFragment(MembershipGuidanceFragment())
    }

    /**
     * Opens the cs/qna page under Common.WEB_URL inside the app's web view fragment; the bottom
     * message links call this.
     */
    fun onQuestionOne() {
        pushFragment(WebViewFragment().apply {
            this.setOriginUrl("${Common.WEB_URL}cs/qna")
        })
    }

    /**
     * Rebuilds the bottom message list from newMembershipInfo.bottom_text_list, adding one
     * BottomMessageCell per entry. A null or empty list leaves the layout empty.
     */
    private fun bindMessage() {
        with(binding.linearLayoutBottomMessage) {
            if(childCount > 0) {
                removeAllViews()
            }

            newMembershipInfo?.bottom_text_list?.forEach {
                addView(BottomMessageCell(context = requireContext()).apply {
                    // The listener declares a single hyperlink pattern, and checkScheme ignores
                    // the tapped URL. Any link tap opens the inquiry page and returns true.
                    this.setLinkClickListener(object : LinkTextView.LinkListener {
                        override fun checkScheme(url: String): Boolean {
                            onQuestionOne()
                            return true
                        }

                        override fun getPatternInfo(index: Int): LinkTextView.HyperlinkPatternInfo {
                            return LinkTextView.HyperlinkPatternInfo("1:1 게시판 문의", "")
                        }

                        override fun getPatternCount(): Int {
                            return 1
                        }
                    })
                    this.content = it
                })
            }
        }
    }

    private fun initLayoutVisible() {
        binding.linearLayoutFamilyMembershipNotJoin.visibility               = View.VISIBLE
        binding.relativeLayoutFamilyMembershipJoin.visibility       = View.GONE
        binding.linearLayoutMembershipStatus.visibility      = View.VISIBLE
    }

    /**
     * Only wires the tooltip open and close buttons; all data-driven binding happens in bindUI.
     */
    private fun initLayout() {
        binding.buttonTooltip.setOnClickListener {
            binding.linearLayoutTooltip.visibility = View.VISIBLE
        }

        binding.buttonTooltipClose.setOnClickListener {
            binding.linearLayoutTooltip.visibility = View.GONE
        }
    }

    /**
     * Sends two independent requests whose answers may arrive in either order. Each marks its flag
     * and calls bindUI, which waits for both the first time. With resume true, the second callback
     * also shows a dialog quoting next_billing_date from Common.membershipInfo.
     */
    fun loadMembership(resume: Boolean = false) {
        APIMembershipInfo.Request()
            .send(
                sender      = this,
                callback    = object : APIClient.Result<MembershipInfoData> {
                    override fun onSuccess(code: Int, data: MembershipInfoData?) {
                        newMembershipInfo       = data
                        newMembershipCheck      = true

                        bindUI()
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })

        // 기존 회원 정보 조회
        CommonLogic.getMembershipData(this) {
            // If the fragment has no context by the time this runs, the callback returns before
            // setting membershipCurrentCheck. The screen then stays unbound until a later load
            // answers.
            context ?: return@getMembershipData Unit
            if(resume) {
                TotalDialogUtil(context as Activity).oneButtonTitleTextDialog(
                    title       = getString(R.string.my_message),
                    message     = getString(R.string.close_membership_disabled_pop_message, Common.membershipInfo?.membership_info?.next_billing_date),
                    okTitle  = getString(R.string.confirm),
                    listener    = object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {}

                        override fun cancelClick() {}
                    }
                    ).show(true)
            }
            membershipCurrentCheck = true
            bindUI()
        }
    }

    /**
     * Paused rows follow the same order as the current ones but have no benefit row: period, next
     * billing, coupon, expiry, then payment. Each helper adds nothing when its field is null.
     */
    private fun bindPauseMembershipInfo() {
        with(binding.layoutPauseMembership) {
            linearLayoutRoot.visibility          = if (pauseMembershipInfo == null) View.GONE else View.VISIBLE
            textTitle.text                  = pauseMembershipInfo?.membership_subscription_text

            with(linearLayoutContent) {
                if(childCount > 0) {
                    removeAllViews()
                }

                subscriptionPeriodView(this, pauseMembershipInfo)
                nextBillingView(this, pauseMembershipInfo)
                couponView(this, pauseMembershipInfo)
                expiredView(this, pauseMembershipInfo)

                paymentView(this, pauseMembershipInfo)
            }
        }
    }

    private fun expiredView(view: ViewGroup, info: BaseMembershipInfo?) {
        // 만료일
        if(info?.membership_end_date != null) {
            view.addView(buildView(getString(R.string.expire_membership_period), info.membership_end_date))
        }
    }

    private fun subscriptionPeriodView(view: ViewGroup, info: BaseMembershipInfo?) {
        // 구독기간
        if(info?.subscription_period != null) {
            view.addView(buildView(getString(R.string.M_status_period), info.subscription_period))
        }
    }

    private fun couponView(view: ViewGroup, info: BaseMembershipInfo?) {
        // 쿠폰할인 금액
        if(info?.coupon_discount_price != null) {
            view.addView(buildView(getString(R.string.coupon_discount_amount), info.coupon_discount_price))
        }

        // 쿠폰할인 기간
        if(info?.coupon_discount_period != null) {
            view.addView(buildView(getString(R.string.coupon_discount_period), info.coupon_discount_period))
        }
    }

    /**
     * Because && binds tighter than ||, isGalaxyMigration is true for pay_type 13 on a non-Galaxy
     * build, pay_type 2 on a Galaxy build, or pay_type 3 on any build. For example, pay_type 2
     * gives true on a Galaxy build and false on any other build.
     */
    private fun nextBillingView(view: ViewGroup, info: BaseMembershipInfo?) {
        val payType             = info?.pay_type
        val isGalaxyMigration   = (info             != null &&
                                   payType          != null &&
                                   payType          == 13) && !Common.isGalaxyBuild ||
                                  (info             != null &&
                                   payType          == 2) && Common.isGalaxyBuild ||
                                  (info             != null &&
                                   payType          == 3) // ios 예외처리
        //다음 결제 금액 / 날짜
        if(info?.next_billing_date != null) {
            view.addView(buildView(
                label               = getString(R.string.next_payment_date_and_amount),
                content             = info.next_billing_date,
                linkLabel           = when {
                                          // When unsubscribe is available, stop_payment decides
                                          // the label. True shows the waiting-cancellation label,
                                          // or nothing when migrating. False shows
                                          // close-membership, or resume when paused and migrating.
                                          // Null shows resume only when paused and migrating.
                                          // Example: pay_type 13 on a non-Galaxy build with
                                          // stop_payment true gives an empty label.
                                          info.is_unsubscribe_available == true ->
                                              if (info.stop_payment == true)
                                                  if (isGalaxyMigration) ""
                                                  else getString(R.string.cancel_membership_waiting_title)
                                              else if(info.stop_payment == false)
                                                  if (info.is_paused == true && isGalaxyMigration) getString(R.string.cancel_membership_resume)
                                                  else getString(R.string.close_membership)
                                              else
                                                  if (info.is_paused == true && isGalaxyMigration) getString(R.string.cancel_membership_resume)
                                                  else ""

                                          // Without unsubscribe availability, a paused membership
                                          // shows resume only when migrating. Next, a
                                          // next_billing_date_url with a pay_type other than 3001
                                          // shows the payment change-and-cancel label.
                                          info.is_paused == true -> if(isGalaxyMigration) getString(R.string.cancel_membership_resume) else ""

                                          info.next_billing_date_url.isNullOrEmpty().not() && info.pay_type != 3001 ->
                                              getString(R.string.payment_change_and_cancel)

                                          else -> ""
                                      },
                type                = if (info.is_unsubscribe_available == true)
                    when (info.pay_type) {
                        // With unsubscribe available, pay_type 2 or 13 picks the store guide when
                        // migrating and the store account page otherwise, and 3 goes to the iOS
                        // guide. Any other type cancels a pending stop when stop_payment is true,
                        // or else starts cancellation.
                        2       -> if(isGalaxyMigration) MembershipInfoCell.LinkType.GoogleSubscribe    else MembershipInfoCell.LinkType.SubscribeManage
                        13      -> if(isGalaxyMigration) MembershipInfoCell.LinkType.GalaxySubscribe    else MembershipInfoCell.LinkType.GalaxySubscribeManage
                        3       -> MembershipInfoCell.LinkType.IOSUnSubscribe
                        else    -> if(info.stop_payment == true) MembershipInfoCell.LinkType.Cancel else MembershipInfoCell.LinkType.UnSubscribe
                    }
                else
                    when(info.pay_type) {
                        // Without unsubscribe availability, non-migrating 2 and 13, and any type
                        // other than 3, fall back to OutLink when next_billing_date_url is set,
                        // else None.
                        2       -> if(isGalaxyMigration) MembershipInfoCell.LinkType.GoogleSubscribe
                                   else if(info.next_billing_date_url.isNullOrEmpty().not()) MembershipInfoCell.LinkType.OutLink else MembershipInfoCell.LinkType.None
                        13      -> if(isGalaxyMigration) MembershipInfoCell.LinkType.GalaxySubscribe
                                   else if(info.next_billing_date_url.isNullOrEmpty().not()) MembershipInfoCell.LinkType.OutLink else MembershipInfoCell.LinkType.None
                        3       -> MembershipInfoCell.LinkType.IOSUnSubscribe
                        else    ->
                            if(info.next_billing_date_url.isNullOrEmpty().not()) MembershipInfoCell.LinkType.OutLink else MembershipInfoCell.LinkType.None
                    }
            ) { type -> when(type) {
                    // OutLink opens next_billing_date_url with an ACTION_VIEW intent.
                    // ChangePayment does nothing in this row.
                    MembershipInfoCell.LinkType.OutLink                 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.next_billing_date_url)))
                    MembershipInfoCell.LinkType.UnSubscribe             -> { onCancellationApplication(info) }
                    MembershipInfoCell.LinkType.IOSUnSubscribe          -> onIOSCancellationGuide()
                    MembershipInfoCell.LinkType.GalaxySubscribe         -> onGalaxyCancellationGuide()
                    MembershipInfoCell.LinkType.SubscribeManage         -> BindingUtils.onGooglePlayStoreAccount(requireContext())
                    MembershipInfoCell.LinkType.GalaxySubscribeManage   -> BindingUtils.onGalaxyStoreAccount(requireContext())
                    MembershipInfoCell.LinkType.ChangePayment           -> { }
                    MembershipInfoCell.LinkType.GoogleSubscribe         -> onPlayStoreCancellationGuide()
                    MembershipInfoCell.LinkType.Cancel                  -> onCancellationCancel()
                    else -> { } }
            } )
        }
    }

    /**
     * Adds the benefit row only for a non-null membership with a non-empty
     * membership_benefit_display. Only the current membership layout calls it.
     */
    private fun subscriptionBenefitView(view: ViewGroup, info: BaseMembershipInfo?) {
        if(info == null) {
            return
        }

        // 멤버십 혜택
        if(info.membership_benefit_display.isNullOrEmpty().not()) {
            view.addView(buildView(getString(R.string.M_status_benefit), info.membership_benefit_display))
        }
    }

    /**
     * The row exists only when pay_type_desc is present. It shows pay_type_desc as content with
     * pay_type_sub_desc beneath it.
     */
    private fun paymentView(view: ViewGroup, info: BaseMembershipInfo?) {
        // 결제정보
        if(info?.pay_type_desc != null) {

            val paymentBottomLabel  = info.pay_type_desc
            val paymentBottomSub    = info.pay_type_sub_desc
            val label               = getString(R.string.final_payment_method)
            // The link type comes from the payType snapshot, not from info.pay_type. Values 1 and
            // 6 to 12 allow changing the payment method; any other value falls back to OutLink
            // when next_billing_date_url is set. Example: payType 7 gives ChangePayment, which
            // opens the change-payment web page.
            val type                = when (payType) {
                                            1               -> MembershipInfoCell.LinkType.ChangePayment
                                            6,7,8,9,
                                            10,11,12        -> MembershipInfoCell.LinkType.ChangePayment
                                            else            -> { if(info.next_billing_date_url.isNullOrEmpty().not()) MembershipInfoCell.LinkType.OutLink else MembershipInfoCell.LinkType.None }
                                        }
            // When is_payment_change_available is explicitly false, the label reads
            // change-and-cancel only with a pay_type_desc_url and a pay_type other than 3001, and
            // is empty otherwise. True or null always shows the payment method change label.
            val linkLabel           = when {
                                            (info.is_payment_change_available == false) ->
                                                if(info.pay_type_desc_url.isNullOrEmpty().not() && (info.pay_type == null || info.pay_type != 3001)) getString(R.string.payment_change_and_cancel) else ""
                                            else -> getString(R.string.payment_method_change)
                                        }

            view.addView(buildView(
                    label               = label,
                    content             = paymentBottomLabel,
                    paymentBottomContent = paymentBottomSub,
                    linkLabel           = linkLabel,
                    type                = type
                )
                {
                    when(it) {
                        // OutLink here opens pay_type_desc_url. Every type other than OutLink and
                        // ChangePayment is listed only to make the when exhaustive and does
                        // nothing.
                        MembershipInfoCell.LinkType.OutLink         -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.pay_type_desc_url)))
                        MembershipInfoCell.LinkType.ChangePayment   -> { // 결제 수단 변경
                            onChangePaymentMethod()
                        }
                        MembershipInfoCell.LinkType.None -> {}
                        MembershipInfoCell.LinkType.IOSUnSubscribe -> {}
                        MembershipInfoCell.LinkType.UnSubscribe -> {}
                        MembershipInfoCell.LinkType.GalaxySubscribe -> {}
                        MembershipInfoCell.LinkType.GoogleSubscribe -> {}
                        MembershipInfoCell.LinkType.SubscribeManage -> {}
                        MembershipInfoCell.LinkType.GalaxySubscribeManage -> {}
                        MembershipInfoCell.LinkType.Cancel -> {}
                    }
                }
            )
        }
    }

    /**
     * Opens the change-payment page under Common.WEB_URL through the activity's out_browser deep
     * link rather than an in-app web view.
     */
    private fun onChangePaymentMethod() {
        val url = "${Common.WEB_URL}membership/change-payment-method"

        val activity = requireActivity() as WelaaaBaseActivity
        activity.parseDeepLink("out_browser", url)
    }

    /**
     * The three guide methods differ only in the string resource that holds the URL they open with
     * ACTION_VIEW.
     */
    private fun onPlayStoreCancellationGuide() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.play_store_unsubscribe_guide_url))
        startActivity(intent)
    }

    private fun onIOSCancellationGuide() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.ios_unsubscribe_guide_url))
        startActivity(intent)
    }

    private fun onGalaxyCancellationGuide() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.galaxy_unsubscribe_guide_url))
        startActivity(intent)
    }

    /**
     * Free family memberships get the popup before the analytics event is logged. After logging,
     * payType 3 (from the snapshot) gets the iOS guide, and every other case pushes the
     * cancellation web fragment.
     */
    private fun onCancellationApplication(info: BaseMembershipInfo) {
        if(isFamilyFreeMembership(info)) {
            showFamilyCancellationPopup()
            return
        }

        TrackingLogic.logAnalyticsLogEvent("Lorsavio_cancel_click", emptyMap(), true)

        if(payType == 3) { // ios이면
            onIOSCancellationGuide()
            return
        }

        pushFragment(MembershipCancelWebFragment().apply {
            setCancelable(true)
            setForeign(false)
            setTitle(this@MembershipStatusFragment.requireContext().getString(R.string.unsubscribe_dialog_title))
        })
    }

    /**
     * A null date adds nothing. The conversion billing row always links to
     * MembershipInfoCell.cancelConversionUrl in the external browser, and its callback ignores the
     * LinkType it receives.
     */
    private fun conversionNextBillingView(view: ViewGroup, date: String?) {
        if(date == null) {
            return
        }

        view.addView(buildView(
            label               = getString(R.string.next_payment_date_and_amount),
            content             = date,
            linkLabel           = getString(R.string.cancel_membership),
            type                = MembershipInfoCell.LinkType.OutLink
        ) {
            baseActivity?.parseDeepLink("out_browser", MembershipInfoCell.cancelConversionUrl)
        })
    }

    /**
     * Receives the paused membership, or the current one when nothing is paused. It is visible
     * only for pay_type 2 or 13 that is not migrating, and only when the last login type is none
     * of the four listed. For example, pay_type 13 on a non-Galaxy build counts as migrating and
     * stays hidden.
     */
    private fun bindSubscribeManagement(info: BaseMembershipInfo?) {
        val payType             = info?.pay_type
        val isGalaxyMigration   = (info             != null &&
                                    payType          != null &&
                                    payType          == 13) && !Common.isGalaxyBuild ||
                                  (info             != null &&
                                   payType          == 2) && Common.isGalaxyBuild ||
                                  (info             != null &&
                                   payType          == 3) // ios 예외처리

        val isVisible           = payType == 13 || payType == 2

        with(binding.textSubscribeManagement) {
            visibility          = if(isVisible &&
                                     isGalaxyMigration.not() &&
                                     Pref.lastSocialType != "external" &&
                                     Pref.lastSocialType != "cylearn" &&
                                     Pref.lastSocialType != "aiep" &&
                                     Pref.lastSocialType != "tagme") View.VISIBLE else View.GONE

            // The listener is set even while the view is hidden, and it picks the store by the
            // membership's own pay_type.
            setOnClickListener {
                if(info?.pay_type == 2)
                    BindingUtils.onGooglePlayStoreAccount(requireContext())
                if(info?.pay_type == 13)
                    BindingUtils.onGalaxyStoreAccount(requireContext())
            }
            }
    }

    private fun bindConversionMembershipInfo() {
        // Runs on every reload: without a conversion membership the layout is hidden and its rows
        // are cleared.
        with(binding.layoutConversionMembership) {
            linearLayoutRoot.visibility      = if(conversionMembershipInfo == null) View.GONE else View.VISIBLE
            textTitle.text              = conversionMembershipInfo?.membership_name

            with(linearLayoutContent) {
                if(childCount > 0) {
                    removeAllViews()
                }

                // Period and payment rows come straight from the conversion data, with no link;
                // only the billing row carries a cancellation link.
                if(conversionMembershipInfo?.membership_period_text != null) {
                    addView(buildView(getString(R.string.M_status_period), conversionMembershipInfo?.membership_period_text))
                }

                //다음 결제 금액 / 날짜
                conversionNextBillingView(this, conversionMembershipInfo?.next_payment_date)

                // 결제정보
                if(conversionMembershipInfo?.pay_type_desc != null) {
                    addView(buildView(getString(R.string.final_payment_method), conversionMembershipInfo?.pay_type_desc))
                }
            }
        }
    }

    /**
     * Tells the user that a shared membership cannot be cancelled. Both dialog buttons do nothing.
     */
    private fun showFamilyCancellationPopup() {
        TotalDialogUtil(context as Activity)
            .oneButtonTitleTextDialog(
                mode = Common.Mode.LightMode,
                title = getString(R.string.my_message),
                message = getString(R.string.can_not_unsubscribe_shared_membership),
                okTitle = getString(R.string.confirm),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {}

                    override fun cancelClick() {}
                }
            ).show(true)
    }

    /**
     * Runs when a stopped payment's Cancel link is tapped. payType snapshot 2 or 13 opens the
     * matching store account page. Any other value asks for confirmation and resumes only on OK.
     */
    private fun onCancellationCancel() {

        if(payType == 2) {
            BindingUtils.onGooglePlayStoreAccount(requireContext())
            return
        }

        if(payType == 13) {
            BindingUtils.onGalaxyStoreAccount(requireContext())
            return
        }

        TotalDialogUtil(context as Activity)
            .twoButtonTitleTextDialog(
                mode           = Common.Mode.LightMode,
                title               = getString(R.string.my_message),
                message             = getString(R.string.close_membership_process_before_resume),
                okTitle      = getString(R.string.resume_membership),
                cancelTitle     = getString(R.string.complete),
                listener            = object : TotalDialogUtil.DialogClickListener{
                    override fun okClick() {
                        sendMembershipResume()
                    }

                    override fun cancelClick() {

                    }
                }).show(true)
    }

    /**
     * On a success status message, the membership is reloaded with resume true, which shows the
     * resumed-membership dialog once the current data arrives.
     */
    private fun sendMembershipResume() {
        APICancellationResume.Request()
            .send(
                sender      = this,
                callback    = object : APIClient.Result<APICancellationResume.Response> {
                    override fun onSuccess(code: Int, data: APICancellationResume.Response?) {
                        if(data?.status?.message == "success") {
                            loadMembership(true)
                        }
                    }

                    // Expects message to be JSON with status.code and status.error.message. Code
                    // 400 shows the server's message and returns true. Other codes, and any parse
                    // error swallowed by the catch, return false.
                    override fun onFailure(code: Int, message: String): Boolean {
                        var errorMessage = ""

                        try {
                            with(JSONObject(message).getJSONObject("status")) {
                                val resultCode = getInt("code")

                                errorMessage = with(getJSONObject("error")) {
                                    getString("message")?: ""
                                }

                                if(resultCode == 400) {
                                    TotalDialogUtil(context as Activity)
                                        .oneButtonTitleTextDialog(
                                            mode           = Common.Mode.LightMode,
                                            title               = getString(R.string.my_message),
                                            message             = errorMessage,
                                            okTitle          = getString(R.string.confirm),
                                            listener            = object : TotalDialogUtil.DialogClickListener {
                                                override fun okClick() {}

                                                override fun cancelClick() {}
                                            }).show(true)

                                    return true
                                }
                            }
                        }
                        catch (pre : Exception) { }

                        return false
                    }
                })
    }

    /**
     * Only a result of ok shows the success dialog, whose OK reloads the membership. It also logs
     * the analytics event with type member, master or an empty string.
     */
    fun sendFamilyMembershipDisconnectRequest(dict: LorreBexStatusDict) {
        APIDisconnectFamilyMembership.Request().send(this, object : APIClient.Result<APIDisconnectFamilyMembership.Response> {
            override fun onSuccess(code: Int, data: APIDisconnectFamilyMembership.Response?) {
                if(data?.result == "ok") {
                    TotalDialogUtil(requireActivity())
                        .oneButtonTitleTextDialog(
                            title = getString(R.string.my_message),
                            message = getString(R.string.successful_shared_membership_unsubscribe),
                            listener = object : TotalDialogUtil.DialogClickListener {
                                override fun okClick() {
                                    loadMembership()
                                }

                                override fun cancelClick() {}
                            }
                        ).show(false)

                    var type = ""

                    when(dict.type) {
                        Common.FamilyType.family_member      -> type = "member"
                        Common.FamilyType.master_member      -> type = "master"
                        else -> {}
                    }

                    TrackingLogic.logAnalyticsLogEvent("Family_subscription_cancel_complete", mapOf("type" to type))
                }
            }

            override fun onFailure(code: Int, message: String
            ): Boolean {
                return false
            }
        },
            when(dict.type) {
                // The id pairs swap between roles: a family member sends the other party's ids
                // before its own, while a master sends its own first. Any other type passes null
                // ids.
                Common.FamilyType.family_member -> APIDisconnectFamilyMembership.FamilyIds(dict.member_id, dict.self_member_id, dict.membership_id, dict.self_membership_id)
                Common.FamilyType.master_member -> APIDisconnectFamilyMembership.FamilyIds(dict.self_member_id, dict.member_id, dict.self_membership_id, dict.membership_id)
                else -> null
            }
        )
    }

    /**
     * The agreement flag decides the next screen: users who already agreed go to the invite
     * fragment, others to the start fragment. A failure pushes nothing.
     */
    fun sendFamilyMembershipRequest() {
        APIGetLorreBexAgreement.Request().send(this, object : APIClient.Result<APIGetLorreBexAgreement.Response> {
            override fun onSuccess(code: Int, data: APIGetLorreBexAgreement.Response?) {
                val activity = requireActivity() as WelaaaBaseActivity

                activity.pushFragment(if(data?.is_family_sharing_agreed == true) FamilyMembershipInviteFragment() else FamilyMembershipStartFragment())
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Confirmation wrapper that runs onPayment only when OK is tapped.
     */
    private fun showPayNowPopup(onPayment: () -> Unit) {
        TotalDialogUtil(context as Activity)
            .twoButtonTitleTextDialog(
                mode           = Common.Mode.LightMode,
                title               = getString(R.string.pay_now_popup_title),
                message             = getString(R.string.pay_now_popup_message),
                okTitle      = getString(R.string.pay_now_popup_button),
                cancelTitle     = getString(R.string.cancel),
                listener            = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        onPayment()
                    }

                    override fun cancelClick() {}
                }).show(true)
    }

    /**
     * Current membership rows come in the order period, benefit, next billing, coupon, expiry,
     * payment. The ongoing and paused badges are mutually exclusive on is_paused, and a null
     * membership shows the ongoing badge.
     */
    private fun bindUsingMembershipInfo() {
        with(binding.layoutUsingMembership) {
            textSubscription.text = currentMembershipInfo?.membership_subscription_text

            textIng.visibility    = if(currentMembershipInfo?.is_paused == true) View.GONE else View.VISIBLE

            textPause.visibility    = if(currentMembershipInfo?.is_paused == true) View.VISIBLE else View.GONE

            cardViewPayNow.visibility      = if(currentMembershipInfo?.is_payable_now == true) View.VISIBLE else View.GONE

            // After confirmation, opens the immediate purchase form under Common.WEB_URL in the
            // external browser.
            cardViewPayNow.setOnClickListener {
                showPayNowPopup {
                    baseActivity?.parseDeepLink("out_browser", "${Common.WEB_URL}membership/purchase-immediate-form")
                }
            }

            with(linearLayoutContent) {
                if(childCount > 0) {
                    this.removeAllViews()
                }

                subscriptionPeriodView(this, currentMembershipInfo)
                subscriptionBenefitView(this, currentMembershipInfo)
                //다음 결제 금액 / 날짜
                nextBillingView(this, currentMembershipInfo)
                couponView(this, currentMembershipInfo)
                expiredView(this, currentMembershipInfo)

                paymentView(this, currentMembershipInfo)
            }
        }
    }

    /**
     * Returns unless the fragment is added and both requests have answered at least once.
     * bindFamilyMembership runs after bindUsingMembershipInfo so family members see only their
     * shared period rows. bindMessage runs last and rebuilds the messages in every case.
     */
    private fun bindUI() {
        when {
            !isAdded || !membershipCurrentCheck || !newMembershipCheck -> { return }
        }

        binding.textCurrentMembershipName.text   = currentMembershipInfo?.current_membership_display_name

        binding.textReward.text   = Common.membershipInfo?.membership_info?.reward_text

        bindUsingMembershipInfo()
        bindPauseMembershipInfo()
        bindConversionMembershipInfo()
        bindSubscribeManagement(pauseMembershipInfo?:currentMembershipInfo)

        bindFamilyMembership()
        bindMessage()
    }

    override fun setContent() {
        initLayout()

    }

    /**
     * Assigned in onCreateView. Reading this lateinit property before then throws, so the binders
     * depend on the view having been created.
     */
    private lateinit var binding: FragmentMembershipStatusBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting the lifecycle owner lets data-bound expressions in the layout follow this
        // fragment's lifecycle.
        binding = FragmentMembershipStatusBinding.inflate(inflater).apply {
            lifecycleOwner = this@MembershipStatusFragment
        }

        setContentView(inflater, binding.root)

        val membershipInfo      = Common.membershipInfo
        payType                 = membershipInfo?.membership_info?.pay_type?:0

        // Logged once per view creation, not on each reload.
        TrackingLogic.logAnalyticsLogEvent("Lorsavio_membership_history_view", emptyMap())

        return binding.root
    }

    /**
     * Each resume reloads both sources, so coming back from a store page or external browser shows
     * fresh status.
     */
    override fun onResume() {
        super.onResume()
        loadMembership()
    }

    /**
     * Returning to this fragment reloads as well, which can overlap with a load started by
     * onResume.
     */
    override fun onReturn() {
        super.onReturn()
        Logger.debug("onReturn!!")
        loadMembership()
    }
}
