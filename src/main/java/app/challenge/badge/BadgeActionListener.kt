/*
 * Turns one click handler into many screens' actions: the constructor's kind number picks a
 * branch, and that branch casts value and target to the types it expects. Badge dialog items open
 * deep links or detail and review screens. Clip and series lists drive the shared
 * PlaybackController. Player speed buttons toggle Pref.isSmartRate. Library rows open a popup.
 * Membership screens show a family dialog or open a store account page. If value or target does
 * not match the chosen kind's types, onClick throws a ClassCastException, so callers must pair
 * each kind with matching objects.
 */
package app.challenge.badge

import android.content.Context
import android.view.View
import android.widget.Button
import app.clip.list.ClipListAdapter
import app.clip.list.PlayerClipDialog
import app.clip.list.SeriesContentsAdapter
import app.clip.list.SeriesListDialog
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.membership2.MembershipHistoryFragment
import app.navigation.FragmentStackActivity
import app.player.FamilyDisconnectDialogListener
import app.player.PlaybackSpeedListener
import app.profile.ProfileFragment
import app.zzim.LibraryFragment
import androidx.core.content.ContextCompat
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraInfo
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo
import kr.co.quasanex.youngkangapp.connection.request.APIPlayPurchased
import kr.co.quasanex.youngkangapp.connection.request.APISeriesList
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout

/**
 * kind selects the branch; value and target are untyped, and each branch reads them differently
 * (list, adapter, Context, fragment or response), so neither field has one fixed meaning.
 */
internal class BadgeActionListener(
    private val kind: Int,
    private val value: Any?,
    private val target: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch runs on every click with no state kept between clicks; only Pref and
        // PlaybackController carry effects over to later clicks.
        when (kind) {
            // A single badge item from BadgeDetailBinder2: type "audiobook" opens the "audiobook"
            // deep link and any other type, including null, opens "video". The dialog stays open
            // here, unlike branch 1. requireActivity throws if the dialog is detached, and a host
            // that is not a FragmentStackActivity makes the click do nothing.
            0 -> {
                val item = value as BadgeDetailExtraInfo
                val isAudioBook = item.type == "audiobook"
                val dialog = target as ChallengeBadgeDialog
                if (isAudioBook) (dialog.requireActivity() as? FragmentStackActivity)?.openDeepLink(
                    "audiobook",
                    item.id.toString()
                )
                else (dialog.requireActivity() as? FragmentStackActivity)?.openDeepLink(
                    "video",
                    item.id.toString()
                )
            }

            1 -> {
                // Only the first list element is used, so the list must not be empty. A review
                // whose is_comment is true goes to the user's own review list in ProfileFragment,
                // keyed by Pref.welaaaUserId.
                val review = (value as List<BadgeDetailExtraInfo>)[0]
                val isUserReview = review.is_comment == true
                val dialog = target as ChallengeBadgeDialog
                if (isUserReview) {
                    // The dialog is dismissed before the push in every path of this branch, so the
                    // new screen is not opened beneath it.
                    dialog.dismiss()
                    (dialog.activity as? FragmentStackActivity)?.pushFragment(
                        ProfileFragment(
                            recordType = Common.RecordType.review,
                            userId = Pref.welaaaUserId.toInt(),
                            blocked = null
                        )
                    )
                } else {
                    // Non-comment reviews open DetailFragment on its review tab as an audiobook or
                    // a class, and a null id becomes contentId -1.
                    val isAudioBook = review.type == "audiobook"
                    if (isAudioBook) {
                        dialog.dismiss()
                        (dialog.activity as? FragmentStackActivity)?.pushFragment(
                            DetailFragment(
                                contentId = review.id?.toInt() ?: -1,
                                contentType = Common.ContentType.audiobook,
                                initialTab = "review"
                            )
                        )
                    } else {
                        dialog.dismiss()
                        (dialog.activity as? FragmentStackActivity)?.pushFragment(
                            DetailFragment(
                                contentId = review.id?.toInt() ?: -1,
                                contentType = Common.ContentType.klass,
                                initialTab = "review"
                            )
                        )
                    }
                }
            }

            2 -> {
                val adapter = value as ClipListAdapter
                // Nothing happens when the adapter has no clipListener. A null target or a null
                // clip_code plays with an empty code.
                adapter.clipListener?.let {
                    (it as PlayerClipDialog).playClip((target as APIContentsClip.Clip?)?.clip_code.orEmpty())
                }
            }

            3 -> {
                val adapter = value as SeriesContentsAdapter
                adapter.listener?.let {
                    // Only the part of played_clip_code before the first underscore is kept, so
                    // "12_3" becomes "12". A null content or code gives an empty clipCode. The
                    // series dialog is dismissed whenever a listener exists.
                    val content = target as APISeriesList.Contents?
                    val clipCode = content?.played_clip_code?.split("_")?.firstOrNull() ?: ""
                    val urlStr = content?.cover_image_url
                    (it as SeriesListDialog).dismiss()
                    val controller = PlaybackController.instance
                    // A new group starts only when clipCode does not contain the current
                    // groupCode. Then the current media stops, group defaults load, and play()
                    // runs only if the callback reports true. A clip in the current group leaves
                    // playback as it is.
                    if (!clipCode.contains(controller.groupCode)) {
                        controller.mediaControls?.stop()
                        controller.playGroupDefaults(
                            contentCode = clipCode
                        ) { played ->
                            // Playback starts once the group's clip is ready.
                            if (played) controller.mediaControls?.play()
                        }
                    }
                }
            }

            4 -> {
                // Both speed buttons are first set to gray and the tapped Button to black, so the
                // highlight moves even when the tap changes no setting.
                val showColor = ContextCompat.getColor(value as Context, R.color.gray_61)
                val selectColor = ContextCompat.getColor(value, R.color.black)
                val layout = target as PlaySpeedLayout
                layout.binding.firstButton.setTextColor(showColor)
                layout.binding.secondButton.setTextColor(showColor)
                (view as? Button)?.setTextColor(selectColor)

                // The first button turns smart rate on only when it is off. That way a repeat tap
                // does not resend the speed, show the snack bar or log the analytics event again.
                if (view.id == layout.binding.firstButton.id) {
                    if (!Pref.isSmartRate) {
                        Pref.isSmartRate = true
                        layout.changeDelegate?.onSpeedChanged(layout.speed)
                        layout.wearableManager.onSendPlaySpeed(layout.speed)
                        layout.updateColors()
                        WelaaaSnackBar.make(
                            value.getString(R.string.snack_bar_player_speed_smart),
                            R.drawable.ic_player_ai_check
                        ).show()
                        TrackingLogic.logAnalyticsLogEvent(
                            "Player_aispeed_click",
                            TrackingLogic.getContentsProperties(PlaybackController.instance.getContentsInfo()),
                            false
                        )
                    }
                } else if (view.id == layout.binding.secondButton.id) {
                    // The second button mirrors the first: it acts only while smart rate is on,
                    // then notifies the delegate and wearable, refreshes colors, shows the basic
                    // snack bar and logs once.
                    if (Pref.isSmartRate) {
                        Pref.isSmartRate = false
                        layout.changeDelegate?.onSpeedChanged(layout.speed)
                        layout.wearableManager.onSendPlaySpeed(layout.speed)
                        layout.updateColors()
                        WelaaaSnackBar.make(
                            value.getString(R.string.snack_bar_player_speed_basic),
                            R.drawable.ic_player_rate_check
                        ).show()
                        TrackingLogic.logAnalyticsLogEvent(
                            "Player_basicspeed_click",
                            TrackingLogic.getContentsProperties(PlaybackController.instance.getContentsInfo()),
                            false
                        )
                    }
                }
            }

            5 -> {
                // Branches 5 to 7 do the same thing for three row models, a purchase response,
                // recent data and content data. Each reads its id, which may be null in the first
                // two, and passes it to LibraryFragment.showPopup.
                var id: Int? = (target as APIPlayPurchased.Response).data?.id
                var cid: String? = target.data?.cid
                (value as LibraryFragment).showPopup(
                    id,
                )
            }

            6 -> {
                var id: Int? = (target as RecentData).data?.id
                var cid: String? = target.data?.cid
                (value as LibraryFragment).showPopup(
                    id,
                )
            }

            7 -> {
                var id: Int? = (target as ContentData).id
                var cid: String? = target.cid
                (value as LibraryFragment).showPopup(
                    id,
                )
            }

            8 -> {
                (value as LorreBexStatusDict?)?.let {
                    (target as MembershipHistoryFragment).run {

                        // A null status dict skips this whole branch. The member name is read once
                        // and used in both the message and the button choice below.
                        val name = it.getMemberName(requireContext())

                        val dialog = CommonDialog(requireActivity())
                        dialog.showDetailedDialog(
                            mode = Common.Mode.LightMode,
                            title = getString(R.string.str_love_baby_message),
                            message = when (it.type) {
                                // A family member gets the invite guide with the name filled in
                                // once. A master member gets the other guide, which uses the name
                                // twice. Any other type gets an empty message.
                                Common.FamilyType.family_member -> {
                                    name.let { name ->
                                        String.format(
                                            getString(R.string.str_family_li_invite_ban_guide),
                                            name
                                        )
                                    }
                                }

                                // The OK label follows the same type split, and any other type
                                // falls back to the send-invitation text.
                                Common.FamilyType.master_member -> {
                                    String.format(
                                        getString(R.string.str_family_li_guide), name, name
                                    )
                                }

                                else -> ""
                            },
                            btnOkTitle = if (it.type == Common.FamilyType.family_member) getString(
                                R.string.str_invite_person
                            ) else if (it.type == Common.FamilyType.master_member) getString(
                                R.string.str_invite_ban
                            ) else getString(R.string.str_send_invitation),
                            btnCancelTitle = getString(R.string.str_cancel),
                            onDialogCallback = FamilyDisconnectDialogListener(this, it)
                        )
                        // The dialog is built first with its texts and
                        // FamilyDisconnectDialogListener, and only then shown.
                        dialog.showDialog(true)
                    }
                }
            }

            else -> {
                val membershipInfo = value as APIMembershipInfo.BaseMembershipInfo?
                val fragment = target as MembershipHistoryFragment
                // Every kind above 8, and any negative kind, ends here. pay_type 2 opens the
                // Google Play account page and 13 the Galaxy Store one. A null info or any other
                // pay_type does nothing.
                if (membershipInfo?.pay_type == 2) {
                    BindingUtils.onGooglePlayStoreAccount(fragment.requireContext())
                }
                if (membershipInfo?.pay_type == 13) {
                    BindingUtils.onGalaxyStoreAccount(fragment.requireContext())
                }
            }
        }
    }
}
