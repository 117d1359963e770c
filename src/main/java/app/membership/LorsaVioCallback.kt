/*
 * Turns each value delivered to the fragment's observers into a UI or navigation step, with the
 * step chosen by the kind fixed at construction. Kinds 0 to 8 each cast the input to the type they
 * expect, so a mismatched value throws; any other kind treats the input as a customer-center
 * choice. Some kinds rebuild views in place (profile, notice ticker, adapters, B2B block), while
 * others push a fragment, open an intent or show a dialog. Every path returns Unit.
 */
package app.membership

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.Function1
import app.action.NoOpAction
import app.dialog.CommonDialog
import app.action.NoOpAction as DispatchAction
import app.main.click.ActionClickListener
import playback.PlaybackController
import app.membership.NoticeRollingListener
import app.wallpaper.WallpaperListFragment
import app.webview.PopupData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.TextRollingView
import kr.co.quasanex.youngkangapp.connection.APIB2BMyCourseCheck
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.NoticeData
import kr.co.quasanex.youngkangapp.connection.request.NoticeDetailData

// One callback type for several fragment observers; kind selects the behaviour.
class LorsaVioCallback(
    private val fragment: LorsaVioFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val response = input as APIUserInfo.Response
                // valueOf throws IllegalArgumentException when social_class names no SocialType
                // constant, so the profile text below is not set in that case.
                val imageResource = Common.SocialType.valueOf(response.social_class).imageResource
                fragment.binding!!.imageSocialType.setImageResource(imageResource)
                fragment.binding!!.textEmail.text =
                    if (response.social_class == "aiep") fragment.getString(2131887374) else response.email
                fragment.binding!!.textName.text = response.name
            }
            1 -> {
                val resubscribe = input as Boolean
                if (resubscribe) {
                    // The resume runs in a new IO scope that is not tied to the fragment's
                    // lifecycle; a false value does nothing.
                    CoroutineScope(Dispatchers.IO).launch { ResumeMembershipCoroutine(fragment)() }
                }
            }
            2 -> fragment.pushFragment(input as Fragment)
            // A null input skips the whole block, so the previous ticker stays on screen.
            3 -> input?.let { data ->
                val noticeData = data as NoticeData
                val binding = fragment.binding!!
                with(binding) {
                    // Clearing the frame first keeps repeated deliveries from stacking several
                    // tickers.
                    contentFrame.removeAllViews()
                    // The position is boxed so the listener can read and update the same value
                    // across its callbacks; it starts at 1.
                    val index = Ref.IntRef()
                    index.element = 1
                    val context = fragment.requireContext()
                    val listener = NoticeRollingListener(noticeData, fragment, index, binding)
                    val rollingView = TextRollingView(context, null, 0, listener)
                    // The delayed start below reads the view back from the fragment, so if another
                    // delivery replaces it within 300 ms, the newer view is the one started.
                    fragment.rollingView = rollingView
                    contentFrame.addView(rollingView)
                    imageViewNotice.apply {
                        // With an empty notices list the icon URL passed to loadUrl is null.
                        val notice: NoticeDetailData? = noticeData.notices.firstOrNull()
                        BindingUtils.loadUrl(this, notice?.icon_image_url, 0, false)
                        setOnClickListener(ActionClickListener(28, fragment, noticeData))
                    }
                    // The rolling starts 300 ms later on the main thread, after the rolling view has
                    // been added.
                    WelaaaScope.onMainDelay(300L) { fragment.rollingView?.animStart() }
                }
            }
            4 -> {
                // If the adapter is null nothing happens, even for a null list; if the adapter
                // exists, a null list throws at the !! below.
                val list = input as ArrayList<*>?
                fragment.noticeAdapter?.let { adapter ->
                    val newItems = list!!
                    // The rows of a section adapter are its payload, a mutable list of sections.
                    val items = adapter.payload as MutableList<Any?>
                    // Clearing and refilling keeps the adapter on the same list object, and
                    // notifyDataSetChanged then redraws every row.
                    items.clear()
                    items.addAll(newItems)
                    adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val list = input as ArrayList<*>?
                fragment.couponAdapter?.let { adapter ->
                    val newItems = list!!
                    val items = adapter.payload as MutableList<Any?>
                    items.clear()
                    items.addAll(newItems)
                    adapter.notifyDataSetChanged()
                }
            }
            6 -> {
                val info = input as APIMembershipCurrent.MembershipData?
                val nextBillingDate = info?.membership_info?.next_billing_date ?: ""
                val d = CommonDialog(fragment.requireActivity())
                val mode = Common.Mode.LightMode
                val title = fragment.getString(2131886431)
                val message = fragment.getString(2131887825, nextBillingDate)
                d.showGravityMessage(
                    mode, Gravity.NO_GRAVITY, title, message, "",
                    NoOpAction(13)
                )
                // The dialog cannot be dismissed by back or outside touch. It closes only through
                // its OK button.
                d.showDialog(false)
                // The replay call follows the dialog immediately in this same branch.
                PlaybackController.instance.replayCurrentGroup(DispatchAction(3))
            }
            7 -> {
                val response = input as APIB2BMyCourseCheck.Response
                val binding = fragment.binding!!
                // Visibility follows check, and the course details and click target are filled
                // only when check is true.
                binding.layoutB2b.visibility = if (response.check) View.VISIBLE else View.GONE
                if (response.check) {
                    binding.layoutB2bCourse.setOnClickListener(LorsaVioClickListener(fragment, 0))
                    binding.textB2bName.text = response.progress_status?.name
                    // If progress_status is null, toString on the null count yields the text
                    // "null" for both counters.
                    binding.textProgressCount.text = response.progress_status?.progress_count.toString()
                    binding.textCompleteCount.text = response.progress_status?.complete_count.toString()
                    val logoUrl = response.progress_status?.logo_url
                    // The logo is loaded only for a non-empty URL; otherwise the image view keeps
                    // whatever it showed before.
                    if (logoUrl != null && logoUrl.length != 0) {
                        BindingUtils.loadUrl(binding.imageB2bLogo, response.progress_status?.logo_url, 24)
                    }
                }
            }
            8 -> {
                val customKind = input as Int
                // The input is an ordinal of Common.News compared with each constant in turn; a
                // value matching none of the four does nothing.
                if (customKind == Common.News.EVENT.ordinal) {
                    TrackingLogic.logAnalyticsLogEvent(
                        "Lorsavio_event_click", emptyMap()
                    )
                    val data: PopupData = PopupData()
                    // Event and notice open the same kind of web page with the same title resource
                    // and differ only in path and tracking; event logs before pushing, notice
                    // after.
                    data.url = Common.WEB_URL + "board/event"
                    data.title = fragment.requireContext().getString(2131887894)
                    fragment.pushFragment(data)
                } else if (customKind == Common.News.NOTICE.ordinal) {
                    val data: PopupData = PopupData()
                    data.url = Common.WEB_URL + "board/notice"
                    data.title = fragment.requireContext().getString(2131887894)
                    fragment.pushFragment(data)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Lorsavio_notice_click",
                        mapOf("button_location" to "\uc70c\ub77c\uc18c\uc2dd\ud558\uc704")
                    )
                } else if (customKind == Common.News.BRAND.ordinal) {
                    // The brand story opens outside the app through a redirect URL that carries
                    // the stored OAuth token and the target name; nothing starts if the fragment
                    // has no view.
                    val intent = android.content.Intent(Intent.ACTION_VIEW, Uri.parse(
                        Common.WEB_URL + "browser_redirect?u=" + Pref.welaaaOauthToken + "&target_url=brandstory"
                    ))
                    fragment.view?.context?.startActivity(intent)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Brandstory_button_click", emptyMap()
                    )
                } else if (customKind == Common.News.ONE_LINE_COLLECTION.ordinal) {
                    fragment.pushFragment(WallpaperListFragment())
                    TrackingLogic.logAnalyticsLogEvent(
                        "Lorsavio_quotes_click", emptyMap()
                    )
                }
            }
            else -> {
                // The input is an ordinal of Common.CustomerCenter; unmatched values do nothing.
                val customerCenterKind = input as Int
                if (customerCenterKind == Common.CustomerCenter.FAQ.ordinal) {
                    val data: PopupData = PopupData()
                    data.url = Common.WEB_URL + "cs/faq"
                    // The web pages in this branch are pushed with an empty title.
                    data.title = ""
                    fragment.pushFragment(data)
                } else if (customerCenterKind == Common.CustomerCenter.CALL.ordinal) {
                    val call = fragment.getString(2131886162)
                    // ACTION_DIAL opens the dialer with the number from the resource string filled
                    // in but does not place the call.
                    val intent = android.content.Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(call)
                    fragment.startActivity(intent)
                } else if (customerCenterKind == Common.CustomerCenter.KAKAOTALK.ordinal) {
                    // The chat channel opens in whatever app handles ACTION_VIEW for this fixed
                    // URL.
                    val intent = android.content.Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://bizmessage.kakao.com/chat/mo/CHANNEL_ID"
                    ))
                    fragment.startActivity(intent)
                } else if (customerCenterKind == Common.CustomerCenter.INQUIRY.ordinal) {
                    val data: PopupData = PopupData()
                    data.url = Common.WEB_URL + "cs/qna"
                    data.title = ""
                    fragment.pushFragment(data)
                } else if (customerCenterKind == Common.CustomerCenter.ALLIANCE.ordinal) {
                    val data: PopupData = PopupData()
                    data.url = Common.WEB_URL + "cs/contact"
                    data.title = ""
                    fragment.pushFragment(data)
                }
            }
        }
        return Unit
    }
}
