/*
 * Handles one of nine results for MainTabFragment, chosen by a fixed opId, as a one-argument
 * callback that casts its argument to the type its branch expects. The branches cover these
 * results: membership data that starts further requests, header and pager colors, a payment
 * failure dialog, a cancel dialog, the main popup list, the profile image, and a zone membership
 * check. Several branches end by handing ActionCallback to a request or dialog, so a later reply
 * or dismissal reloads the profile, moves home or sends the integrated info request. Requests
 * started here all get callbacks built around the fragment's user view model. A non-null argument
 * of the wrong type makes the cast throw.
 */
package app.home2

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.actions.MainClickListener
import app.action.NoOpAction as DialogAction
import app.content.ChallengeLatestCallback
import app.content.UserInfoCallback
import app.content.WelaaaZoneInfoCallback
import app.databinding.SingleTextBaseBinding
import app.dialog.CommonDialog
import app.dialog.MidMessageView
import app.dialog.PopupClickListener
import app.dialog.PopupView
import app.dispatch.DelayedAction
import app.action.NoOpAction
import app.download.core.ConfirmClickListener
import app.lambdas.ActionAdapter
import app.navigation.BaseDialogFragment
import app.navigation.FragmentStackActivity
import app.sqlite.ChainedCallback
import app.sqlite.TaggedCallback
import ui.dialog.MessageDialogFragment
import java.util.Calendar
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUsersPopup
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneInfo
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneMembership
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeLatest
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

class MainFragmentLambda(
    val fragment: MainTabFragment,
    val opId: Int
) : (Any?) -> Unit {
    
    override fun invoke(p1: Any?) {
        val fragment = fragment
        when (opId) {
            0 -> {
                // A null argument means no membership data and takes the profile reload path
                // below.
                val it = p1 as APIMembershipCurrent.MembershipData?
                val challengeViewModel = fragment.getUserViewModel()
                // The latest challenge request is started whatever the membership data says.
                APIChallengeLatest.Request().send(challengeViewModel, ChallengeLatestCallback(challengeViewModel))
                // Zone info is fetched only for data whose zone IP flag is set while total
                // membership is off. For example, flag true with isTotalMembership false takes the
                // else branch. Null data, flag false, or total membership reloads the profile
                // instead.
                if (it == null || !it.is_welaaa_zone_ip || Common.isTotalMembership) {
                    (fragment.getUserViewModel()).loadProfile(fragment.requireActivity())
                } else {
                    val zoneViewModel = fragment.getUserViewModel()
                    APIWelaaaZoneInfo.Request().send(zoneViewModel, WelaaaZoneInfoCallback(zoneViewModel))
                }
                val userViewModel = fragment.getUserViewModel()
                // User info is requested in every case, and ActionCallback with opId 4 goes to
                // UserInfoCallback as its follow-up. That follow-up sends the integrated info
                // request.
                APIUserInfo.Request().send(userViewModel, UserInfoCallback(userViewModel, ActionCallback(fragment, 4)))
            }

            1 -> {
                val banner = p1 as Banner?
                if ((fragment.getUserViewModel()).profile.value != null) {
                    // The banner is scheduled only when a profile is already loaded, 1500 ms later
                    // through DelayedAction 20. Otherwise this call does nothing.
                    WelaaaScope.onMainDelay(1500L, DelayedAction(20, fragment, banner))
                }
            }

            2 -> {
                // A null argument makes this cast throw, as in branch 3.
                val color = (p1 as Int)
                // Each binding!! throws if the fragment's binding is null when the color arrives.
                var binding = fragment.binding!!
                binding.container.setBackgroundColor(color)
                binding = fragment.binding!!
                binding.tabLayout.setBackgroundColor(color)
                binding = fragment.binding!!
                // The search icon is tinted with the same color the container and tab layout get
                // as backgrounds.
                binding.searchButton.setImageTintList(ColorStateList.valueOf(color))
            }

            3 -> {
                val color = (p1 as Int)
                val binding = fragment.binding!!
                // Only the pager background changes here; the header colors belong to opId 2.
                binding.viewPager.setBackgroundColor(color)
            }

            4 -> {
                val it = (p1 as MembershipDetailData)
                val context = fragment.requireContext()
                // The message view is assembled by hand. Its binding is inflated, the text is
                // cleared, the root is added, and both the view and the root are sized to match
                // the parent. Only then is the real message set.
                val midMessageView = MidMessageView(context, null, 0)
                val inflater = LayoutInflater.from(context)
                val messageBinding: SingleTextBaseBinding =
                    DataBindingUtil.inflate(inflater, 2131558672, null, false)
                midMessageView.binding = messageBinding
                midMessageView.midMessage = ""
                messageBinding.textView.setText("")
                midMessageView.addView(midMessageView.binding.root)
                midMessageView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                midMessageView.binding.root.setLayoutParams(midMessageView.getLayoutParams())
                // Fills the payment failure text from payment_popup. A missing payment_popup
                // passes null for all three format arguments.
                midMessageView.midMessage = (
                    fragment.getString(
                        R.string.detail_payment_info_failure_message,
                        it.payment_popup?.membership_name,
                        it.payment_popup?.billing_date,
                        it.payment_popup?.billing_price
                    )
                )
                val dialog = CommonDialog(fragment.requireActivity())
                // Shows a confirm dialog with the close and payment-date labels. TaggedCallback
                // with tag 8 receives the button result.
                dialog.showConfirmDialog(
                    Common.Mode.LightMode,
                    midMessageView,
                    fragment.getString(R.string.btn_close),
                    fragment.getString(R.string.my_payment_date),
                    TaggedCallback(fragment, 8)
                )
                dialog.showDialog(
                    false
                )
            }

            5 -> {
                val it = (p1 as APIUsersPopup.PopupData?)
                val dialog = CommonDialog(fragment.requireActivity())
                // Shows the cancel title and message from string resources with a single OK
                // button. ChainedCallback with tag 8 receives the click.
                dialog.showGravityMessage(
                    Common.Mode.LightMode,
                    Gravity.NO_GRAVITY,
                    fragment.requireContext().getString(R.string.main_popup_cancel_title),
                    fragment.requireContext().getString(R.string.main_popup_cancel_msg),
                    fragment.requireContext().getString(R.string.ok),
                    ChainedCallback(fragment, 8)
                )
                dialog.showDialog(
                    false
                )
            }

            6 -> {
                val it = p1 as List<APIUsersPopup.PopupData>
                // A popup is considered only when the list is non-empty, the top fragment of the
                // current stack activity is a MainTabFragment, and this fragment still has a
                // context.
                if (it.isNotEmpty()) {
                    val currFragment =
                        (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.currentFragment()
                    if (currFragment is MainTabFragment && fragment.getContext() != null) {
                        val modPopupList = it.toMutableList()
                        // Pref.mainPopupHistory holds entries joined by "||". Each entry starts
                        // with a popup id before the first comma, and its last piece after ", " is
                        // compared with the current time in milliseconds.
                        val history =
                            Pref.mainPopupHistory.split("||")
                        // Keeps only history entries whose id appears in the current popup list,
                        // then writes the trimmed history back. For example, entries for ids 5 and
                        // 9 with popups 5 and 7 leave only the entry for 5. An empty history
                        // splits into one empty entry, which matches no id and is dropped.
                        val filteredHistory = history.filter { s ->
                            val sId = s.split(",").firstOrNull()
                            it.any { popup -> sId == popup.id.toString() }
                        }
                        Pref.mainPopupHistory = filteredHistory.joinToString("||")
                        // Popups whose hide period stored in the history has not run out yet are not shown
                        filteredHistory.forEach { entry ->
                            val id = entry.split(",").firstOrNull()
                            // An entry without ", " yields the whole entry here, and toLong throws
                            // on any text that is not a number.
                            val value =
                                entry.split(", ").lastOrNull() ?: "0"
                            val date = value.toLong()
                            // A popup stays hidden while the current time is at or before its
                            // stored time. After that it matches nothing, and remove(null) leaves
                            // the list unchanged.
                            val hiddenPopup = it.firstOrNull { item ->
                                item.id == id?.toInt() && Calendar.getInstance().getTimeInMillis() <= date
                            }
                            modPopupList.remove(hiddenPopup)
                        }
                        if (modPopupList.isNotEmpty()) {
                            val mainActivity = fragment.getActivity() as? MainActivity
                            if (mainActivity != null) {
                                val mainViewModel = mainActivity.getMainViewModel()
                                // Only the first remaining popup is shown, and only when the main
                                // view model reports none showing. The flag is set before the
                                // dialog is built, so another call in the meantime does not open a
                                // second popup.
                                if (!mainViewModel.isPopupShowing) {
                                    mainViewModel.isPopupShowing = true
                                    val mainPopupView =
                                        PopupView(fragment.requireContext(), fragment)
                                    mainPopupView.popupData = modPopupList.first()
                                    val hostActivity: Activity? = fragment.getActivity()
                                    val dialog = CommonDialog(hostActivity)
                                    val closeAction = NoOpAction(3)
                                    val dialogActivity = hostActivity ?: Activity()
                                    val popupDialog = Dialog(dialogActivity, 2131952047)
                                    // The new dialog goes into the shared CommonDialog.dialog
                                    // slot, and the content view and click listeners below are all
                                    // attached through that slot.
                                    CommonDialog.dialog = popupDialog
                                    popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    val contentDialog = CommonDialog.dialog
                                    if (contentDialog != null) {
                                        // A click inside the popup view dismisses whatever dialog
                                        // occupies the shared slot at that moment.
                                        mainPopupView.onPopupClick = { CommonDialog.dialog?.dismiss() }
                                        contentDialog.setContentView(mainPopupView)
                                    }
                                    // Both looked-up views get NoOpAction 3's close handling: one
                                    // through MainClickListener, the other through the popup view
                                    // with the action's kind.
                                    CommonDialog.dialog?.findViewById<View>(2131361945)
                                        ?.setOnClickListener(MainClickListener(closeAction))
                                    CommonDialog.dialog?.findViewById<View>(2131361995)
                                        ?.setOnClickListener(PopupClickListener(mainPopupView, closeAction.kind))
                                    dialog.showDialog(
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            }

            7 -> {
                val it = (p1 as APIUserInfo.Response?)
                val imageViewProfile = fragment.binding!!.imageViewProfile
                // A null response passes a null URL to the image loader.
                BindingUtils.loadUrl(imageViewProfile, it?.thumbnail_image_url, null, false)
            }

            else -> {
                val it = (p1 as APIWelaaaZoneMembership.Response)
                // Chooses one of three sheets. Overflow shows an invalid membership notice and
                // reloads the profile on dismiss. A required but unregistered membership shows the
                // company-specific notice and also reloads on dismiss. Every other case shows
                // MessageDialogFragment, whose callback moves home.
                if (it.isOverFlow) {
                    val profileCallback = ActionCallback(fragment, 1)
                    val view = LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.bottom_sheet_membership_guide, null)
                        .apply {
                            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.img_check_disable)
                            findViewById<TextView>(R.id.title).setText(fragment.getString(R.string.welaaa_membership_no_valid))
                            findViewById<TextView>(R.id.desc).setText(fragment.getString(R.string.welaaa_membership_over_user))
                        }
                    val dialog = CommonDialog(fragment.requireActivity())
                    dialog.showCustomDialog(
                        Common.Mode.LightMode,
                        view,
                        onDialogCallback = DialogAction(12)
                    )
                    dialog.showDialogOnDismiss(
                        false,
                        ActionAdapter(profileCallback, 13)
                    )
                } else if (it.isRequired && !it.isRegist) {
                    val profileCallback = ActionCallback(fragment, 2)
                    // The company name may be null here, while the else branch falls back to an
                    // empty string.
                    val companyName = fragment.getUserViewModel().membershipPopup.value?.company_name
                    val view = LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.bottom_sheet_membership_guide, null)
                        .apply {
                            findViewById<ImageView>(R.id.icon).setImageResource(2131231509)
                            findViewById<TextView>(R.id.title).setText(fragment.getString(R.string.welaaa_membership_no_valid))
                            findViewById<TextView>(R.id.desc).setText(
                                fragment.getString(
                                    R.string.total_welaaa_desc,
                                    companyName
                                )
                            )
                        }
                    val dialog = CommonDialog(fragment.requireActivity())
                    dialog.showCustomDialog(
                        Common.Mode.LightMode,
                        view,
                        onDialogCallback = ConfirmClickListener(13)
                    )
                    dialog.showDialogOnDismiss(
                        false,
                        ActionAdapter(profileCallback, 12)
                    )
                } else {
                    val moveHomeCallback = ActionCallback(fragment, 3)
                    val companyName =
                        fragment.getUserViewModel().membershipPopup.value?.company_name ?: ""
                    val dialogFragment: BaseDialogFragment<*> = MessageDialogFragment(
                        companyName,
                        moveHomeCallback
                    )
                    // Shown with the tag "bottomSheet" on the activity's fragment manager;
                    // requireActivity throws if the fragment is detached.
                    dialogFragment.show(
                        fragment.requireActivity().supportFragmentManager,
                        "bottomSheet"
                    )
                }
            }
        }
    }
}
