/*
 * Binds the badge detail dialog and handles its actions, with one function object whose
 * constructor `kind` picks the behaviour run by `invoke`. Kind 4 fills the front and back layouts
 * from a `Badge` and passes further binders, including a kind-2 one, to
 * `fragment.withFrontLayout`. Kind 3 wires the click listeners and creates a kind-0 binder for the
 * share button. Kind 4 can also send history and extra-detail requests through
 * `fragment.viewModel`; kind 5 binds a `BadgeDetailExtraResponse` and any other kind binds a
 * `ChallengeHistoryResponse`. Every branch reads or writes views through the shared
 * `fragment.binding`.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setProgressBackgroundColor
import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.AbstractChallengeBinding
import app.databinding.ProgressBaseBinding
import app.detail.ReviewDetailActions
import app.detail4.BadgeDetailCallback
import app.detail4.ChallengeHistoryCallback
import app.epub.highlight.AchievedCountBinder
import app.epub.highlight.DaoBinder
import app.navigation.FragmentStackActivity
import app.ui.actions.MainClickListener
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.MultiActionFunction
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraResponse
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailItemType
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeStatus
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryBadgeItem
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryItem
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeHistory
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengesExtra
import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda

/**
 * `param` must have the type the chosen kind casts to, or `invoke` throws a ClassCastException.
 * Any kind outside 0 to 5 falls to the history branch.
 */
class BadgeDetailBinder(
    private val fragment: ChallengeBadgeDialog,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (this.kind) {
            0 -> { // Share button click
                // `contents.value` is cast and not checked, so a non-null value that is not a
                // `Badge` throws here.
                val badgeInfo =
                    fragment.viewModel.contents.value as Badge?
                val itemId =
                    badgeInfo?.let { it.id }
                val badgeInfo2 =
                    fragment.viewModel.contents.value as Badge?
                val itemName =
                    badgeInfo2?.let { it.title }
                // The event is logged only when both the id and the title are non-null. Sharing
                // below goes ahead either way.
                if (itemId != null) {
                    itemName?.let { name ->
                        itemId.let { id ->
                            ChallengeBadgeDialog.logChallengeEvent(
                                "Detail_badge_share_click",
                                name,
                                id
                            )
                        }
                    }
                }
                // Below API 33 the share needs WRITE_EXTERNAL_STORAGE. It runs only when
                // `requestPermissionsFor` returns true, so a host that is not a
                // `FragmentStackActivity` gives null and nothing is shared. From API 33 on, it
                // shares at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val activity =
                        fragment.activity
                    val permissions = arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if ((activity as? FragmentStackActivity)
                            ?.requestPermissionsFor(permissions, fragment.requireActivity()) == true
                        ) {
                        fragment.shareBadgeImage()
                    }
                } else {
                    fragment.shareBadgeImage()
                }
            }

            1 -> { // Close the dialog and open the given fragment
                // The dialog is dismissed even when the host is not a `FragmentStackActivity`, in
                // which case no fragment is pushed.
                val nextFragment = param as Fragment
                fragment.dismiss()
                val activity = fragment.activity as? FragmentStackActivity
                activity?.pushFragment(nextFragment)
            }

            2 -> { // Scale the gradation height of the front badge
                val frontBinding = param as ProgressBaseBinding
                val gradationView = frontBinding.imageViewGradation
                val bottomIconParams = gradationView.getLayoutParams()
                // The current height is multiplied, so each call compounds the scale. For example,
                // scale 1.5 on height 40 gives 60, and a second call gives 90.
                val nh = fragment.uiScale() * bottomIconParams.height
                bottomIconParams.height = nh.toInt()
                gradationView.setLayoutParams(bottomIconParams)
            }

            3 -> { // Click listeners of the dialog views
                // This cast smart-casts `param` for the rest of the branch.
                param as AbstractChallengeBinding
                param.profileImage
                    .setOnClickListener(BadgeClickListener(fragment, 5))
                param.root
                    .setOnClickListener(BadgeClickListener(fragment, 6))
                param.constraintLayoutContent
                    .setOnClickListener(MainClickListener(5))
                param.badgeImage
                    .setOnClickListener(BadgeClickListener(fragment, 0))
                param.labelText
                    .setOnClickListener(BadgeClickListener(fragment, 1))
                param.reviewListItem.root
                    .setOnClickListener(BadgeClickListener(fragment, 2))
                // Share clicks go through kind 0 by way of `setOneClickListener` from
                // `BindingUtils`.
                val shareClick = BadgeDetailBinder(fragment, 0)
                with(BindingUtils) {
                    param.textViewShare.setOneClickListener { shareClick(it) }
                }
            }

            4 -> { // Bind the badge to the front and back layouts
                val badge = param as Badge
                // The INITIAL status picks the dark text, the translucent black progress track and
                // the other icon pair. Every other status, null included, gets the light palette.
                val initial = badge.status_type == BadgeStatus.INITIAL
                val textColor = if (initial) Color.parseColor("#666666") else Color.parseColor("#ffffff")
                val infoIcon = if (initial) 2131231445 else 2131231448
                val backIcon = if (initial) 2131231447 else 2131231446
                val progressBackground =
                    if (initial) Color.parseColor("#1a000000") else Color.parseColor("#33ffffff")

                val binding = fragment.binding as AbstractChallengeBinding
                val front = binding.layoutChallengeBadgeFront
                front.textViewChallengeBadgeTitle.setTextColor(textColor)
                front.imageViewInfo.setImageResource(infoIcon)
                val back = binding.layoutChallengeBadgeBack
                back.imageViewIcon.setImageResource(backIcon)
                back.textViewLabel.setTextColor(textColor)
                back.progressView.setProgressBackgroundColor(progressBackground)
                // The kind-2 branch casts its argument to `ProgressBaseBinding`, so
                // `withFrontLayout` must supply the front binding.
                fragment.withFrontLayout(BadgeDetailBinder(fragment, 2))

                val firstPlay = badge.type == BadgeType.FIRST_PLAY
                front.imageViewInfo.visibility = if (!firstPlay) View.VISIBLE else View.GONE

                val imageUrl = badge.image_url
                val thumbnail = front.imageViewChallengeBadgeThumbnail
                thumbnail.visibility = View.VISIBLE
                with(BindingUtils) {
                    thumbnail.loadUrl(imageUrl)
                }

                val progress = badge.progress
                val inProgress = badge.status_type == BadgeStatus.PROGRESS
                // A null progress skips both the front and back progress binders.
                if (progress != null) {
                    // Keep a small non-zero progress visible
                    val displayedProgress = if (0.0f < progress && progress <= 0.05f) 0.05f else progress
                    fragment.withFrontLayout(FrontBadgeBinder(inProgress, displayedProgress, fragment))
                    BackBadgeBinder(displayedProgress, fragment).invoke(binding.layoutChallengeBadgeBack)
                }

                val title = badge.title
                fragment.withFrontLayout(BadgeTextBinder(title, fragment, badge.status_type == BadgeStatus.INITIAL))
                val subLabel = badge.sub_label
                fragment.withFrontLayout(
                    MultiActionFunction(badge.status_type == BadgeStatus.INITIAL, 2, subLabel ?: "")
                )
                fragment.withFrontLayout(AchievedCountBinder(19, badge.achieved_count, fragment))

                val backgroundColor = badge.background_color
                // A null or empty colour leaves the tints untouched. A string that
                // `Color.parseColor` cannot read throws IllegalArgumentException.
                if (backgroundColor != null && backgroundColor.length != 0) {
                    val frontLayout = binding.layoutChallengeBadgeFront.layout
                    frontLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
                    val mode = PorterDuff.Mode.SRC_OVER
                    frontLayout.backgroundTintMode = mode
                    val backLayout = binding.layoutChallengeBadgeBack.layout
                    backLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
                    backLayout.backgroundTintMode = mode
                }

                val achievedAt = badge.achieved_at
                fragment.withFrontLayout(
                    BadgeTextBinder(badge.status_type == BadgeStatus.ACHIEVED, achievedAt, fragment, 1)
                )

                // Only INITIAL disables sharing, so a null status leaves the share button enabled.
                val shareEnabled = badge.status_type != BadgeStatus.INITIAL
                binding.textViewShare.isSelected = shareEnabled
                binding.textViewShare.isEnabled = shareEnabled

                ReviewDetailActions(badge.progress_label, badge.goal_label, fragment, 8)
                    .invoke(binding.layoutChallengeBadgeBack)

                val type = badge.type
                val status = badge.status_type
                val statusMessage = badge.status_message
                // With no status the status-message binding is skipped entirely.
                if (status != null) {
                    BadgeDetailBinder2(statusMessage, fragment, status, type).invoke(binding)
                }

                binding.descriptionText.text = badge.description

                val startAt = badge.start_at
                val expireAt = badge.expire_at
                // The date range is bound only when both ends are present.
                if (startAt != null && expireAt != null) {
                    DaoBinder(startAt, expireAt, 8).invoke(binding)
                }

                val achieved = badge.status_type == BadgeStatus.ACHIEVED
                // The review item is shown only to non-members whose badge is ACHIEVED.
                binding.reviewListItem.root.visibility =
                    if (!Common.isMembership && achieved) View.VISIBLE else View.GONE

                if (badge.type == BadgeType.WEEKLY_PLAY) {
                    val missionTitle = badge.mission_title
                    val missionGoalLabel = badge.mission_goal_label
                    val missionProgressLabel = badge.mission_progress_label
                    // `!!` throws if the layout variant has no `todayPlayTimeView`.
                    val todayPlayTimeView = binding.todayPlayTimeView!!
                    todayPlayTimeView.visibility = View.VISIBLE
                    // When the mission title is null, the fallback string resource is used.
                    val tabTitle = missionTitle ?: fragment.getString(2131887849)
                    todayPlayTimeView.setTabTitle(tabTitle)
                    todayPlayTimeView.setPlayTime("$missionProgressLabel / $missionGoalLabel")
                    // A null achieved count counts as 0, so history is requested only after at
                    // least one achievement.
                    if ((badge.achieved_count ?: 0) >= 1) {
                        val viewModel = fragment.viewModel
                        APIChallengeHistory.Request().send(
                            viewModel,
                            fragment.challengeId,
                            1,
                            Common.OrderType.newer,
                            null,
                            ChallengeHistoryCallback(viewModel)
                        )
                    }
                }

                if (badge.type == BadgeType.STAR || badge.type == BadgeType.REVIEW) {
                    val badgeType = badge.type
                    // A null progress counts as 0, so only progress of 1.0 or more counts as
                    // completed. This flag selects the text set in `BadgeTextBinder` kind 2.
                    val completed = (badge.progress ?: 0.0f) >= 1.0f
                    BadgeTextBinder(completed, badgeType, fragment, 2).invoke(binding)
                }

                if (badge.type == BadgeType.FIRST_PLAY) {
                    val viewModel = fragment.viewModel
                    // Only FIRST_PLAY badges request the extra detail data.
                    APIChallengesExtra.Request().send(viewModel, fragment.challengeId, BadgeDetailCallback(viewModel))
                }

                // The extra front-layout action runs on tablets only.
                if (Common.isTablet(fragment.requireContext())) {
                    fragment.withFrontLayout(TtsActionLambda(10))
                }
            }

            5 -> { // Extra detail info of the badge
                val detailData = param as BadgeDetailExtraResponse
                // Only the RECOMMEND and FIRST_PLAY item types bind anything; any other type
                // leaves the views as they are. `binding!!` throws if the dialog has no binding
                // yet.
                if (detailData.item_type === BadgeDetailItemType.RECOMMEND) {
                    val title = detailData.title
                    val name = detailData.user_name
                    val items = detailData.items
                    BadgeDetailBinder2(items, name, title, fragment)
                        .invoke(fragment.binding!! as AbstractChallengeBinding)
                } else if (detailData.item_type === BadgeDetailItemType.FIRST_PLAY) {
                    val title = detailData.title
                    val items = detailData.items
                    // A null or empty list leaves the first-play section unbound.
                    if (!items.isNullOrEmpty()) {
                        ReviewDetailActions(title, items, fragment, 9)
                            .invoke(fragment.binding!!)
                    }
                }
            }

            else -> { // Latest challenge history
                val response = param as ChallengeHistoryResponse
                val historyItems = response.items
                // Only the first `HistoryItem`'s badge list is used. The result is null when the
                // list is null, empty or starts with null.
                val itemHistoryThisMonth: List<HistoryBadgeItem>? = if (historyItems != null) {
                    val historyItem =
                        historyItems.firstOrNull() as HistoryItem?
                    if (historyItem != null) {
                        historyItem.items
                    } else {
                        null
                    }
                } else {
                    null
                }

                // With no items the view keeps its current visibility. An empty list still shows
                // the view.
                if (itemHistoryThisMonth != null) {
                    val binding = fragment.binding as AbstractChallengeBinding
                    val thisMonthBadgeView =
                        binding.thisMonthBadgeView
                    // `!!` throws if the layout variant has no `thisMonthBadgeView`.
                    thisMonthBadgeView!!.setVisibility(View.VISIBLE)
                    thisMonthBadgeView.setHistoryList(itemHistoryThisMonth)
                    thisMonthBadgeView.setOnClickListener(BadgeClickListener(fragment, 3))
                    thisMonthBadgeView.textViewMoveThisMonth
                        .setOnClickListener(BadgeClickListener(fragment, 4))
                }
            }
        }
    }
}
