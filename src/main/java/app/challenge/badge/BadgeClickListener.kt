/*
 * Handles the buttons of ChallengeBadgeDialog, choosing the action from the type code fixed at
 * construction. CLOSE and NEXT both move the dialog on through showNextOrDismiss. DETAIL logs a
 * banner event for the shown badge and starts the membership check with a BadgeDetailBinder.
 * SHOW_ME and START_CHALLENGE dismiss the dialog, then push either a history screen or a category
 * search onto the hosting FragmentStackActivity. Every other code only dismisses the dialog.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import android.view.View
import app.navigation.FragmentStackActivity
import app.search2.SearchRequest
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * type picks the action from the companion codes; any value outside them just dismisses the
 * dialog.
 */
class BadgeClickListener(val dialog: ChallengeBadgeDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            CLOSE -> {
                dialog.run {
                    showNextOrDismiss()
                }
            }

            NEXT -> {
                dialog.run {
                    showNextOrDismiss()
                }
            }

            DETAIL -> {
                dialog.run {
                    viewModel.run {
                        (contents.value as Badge?)?.run {
                            // The banner event is logged only when the shown badge has both an id
                            // and a title; the membership check below runs either way.
                            id?.let { badgeId ->
                                title?.let { title ->
                                    ChallengeBadgeDialog.logChallengeEvent(
                                        "Detail_badge_membership_banner_click",
                                        title,
                                        badgeId
                                    )
                                }

                            }
                        }
                    }
                    CommonLogic.membershipJoinCheckPromotionDevice(
                        callback = BadgeDetailBinder(this, 1)
                    )
                }
            }

            SHOW_ME -> {
                // If the dialog's activity is not a FragmentStackActivity, the tap only dismisses
                // the dialog.
                dialog.dismiss()
                (dialog.activity as? FragmentStackActivity)?.pushFragment(
                    ChallengeHistoryFragment(dialog.challengeId))
            }

            START_CHALLENGE -> {
                dialog.dismiss()
                (dialog.activity as? FragmentStackActivity)?.let {
                    val searchRequest =
                        SearchRequest(Common.SearchEntryPointType.CATEGORY).apply {
                            // Opens a category search for this fixed category code, sorted by
                            // daily hot.
                            category = Category(code = "N01")
                            sortType = Common.SearchSortType.DAILY_HOT
                        }
                    it.pushFragment(searchRequest)
                }
            }

            OTHER_CHALLENGE -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

    companion object {
        const val CLOSE = 0
        const val NEXT = 1
        const val DETAIL = 2
        const val SHOW_ME = 3
        const val START_CHALLENGE = 4
        const val OTHER_CHALLENGE = 5


    }
}
