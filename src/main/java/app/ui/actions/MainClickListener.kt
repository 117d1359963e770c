/*
 * Handles clicks chosen by `kind`, mostly without captured state. Its branches close the Braze
 * in-app message or the shared CommonDialog, open the all-time top-100 curation through the
 * current FragmentStackActivity, and run the membership-promotion check for the floating banner;
 * each banner click also logs an analytics event. Only kind 16 needs the binding and search screen
 * set by the three-argument constructor, and it opens the category sheet. The NoOpAction
 * constructor always builds kind 2, and kinds without a branch fall to else.
 */
package app.ui.actions

import android.view.View

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.BrazeInAppMessageManager

import java.util.Locale

import app.dialog.CommonDialog
import app.home2.HomeTabFragment
import app.home2.FragmentDispatcher
import app.navigation.FragmentStackActivity
import app.action.NoOpAction
import app.category.ui2.CategoryBottomSheet
import app.databinding.HomeBinding
import app.detail2.ReviewBinaryAction
import app.search2.SearchRequest
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout

// Click listener whose action is chosen by `kind`.
class MainClickListener constructor(
    val kind: Int,
) : View.OnClickListener {

    /**
     * The owner is not stored; this constructor only fixes kind 2, which dismisses the shared
     * dialog.
     */
    constructor(owner: NoOpAction) : this(2)

    /** The search screen and its binding, for the category header's major-category button (kind 16). */
    var binding: HomeBinding? = null
    var fragment: SearchRequest? = null

    /**
     * Kind 16 needs this constructor; with the one-argument constructor both fields stay null, and
     * kind 16 returns without acting.
     */
    constructor(kind: Int, binding: HomeBinding, fragment: SearchRequest) : this(kind) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (kind) {
            // The in-app message's close button (the wrapper's close listener).
            0 -> BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
            1 -> {
                CommonDialog.dialog?.dismiss()
            }
            2 -> {
                CommonDialog.dialog?.dismiss()
            }
            3 -> {
                // Nothing happens, and no event is logged, when the current activity is not a
                // FragmentStackActivity or there is none.
                val currentActivity = ActivityManager.shared.currentActivity
                val host = currentActivity as? FragmentStackActivity
                if (host != null) {
                    // Missing title data or a missing curation id passes an empty id to the deep
                    // link.
                    val curationId = Common.mainTitleData?.top_100_curation_id ?: ""
                    host.handleDeepLink("main_curation", curationId, null)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Mylibrary_alltime100_banner_click",
                        emptyMap())
                }
            }
            4 -> {
                HomeTabFragment.BANNER_MARGIN_PX
                val currentActivity = ActivityManager.shared.currentActivity
                // The dispatcher wraps the host, which is null when the current activity is of
                // another type; the membership event below is logged either way.
                CommonLogic.membershipJoinCheckPromotionDevice(
                    "floating_banner_click",
                    FragmentDispatcher(
                        currentActivity as? FragmentStackActivity,
                        0))
                // An unknown stored tab name falls back to the recommend tab.
                val type = try {
                    // The stored name is uppercased with Locale.ROOT to match the enum constants,
                    // so "recommend" becomes RECOMMEND.
                    Common.MainTabType.valueOf(Pref.currentMainType.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    Common.MainTabType.RECOMMEND
                }
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_floating_banner_membership_click",
                    ("tap_type") to type.event(),
                )
            }
            5 -> {
            }
            // Same flow as kind 3; only the logged event name differs.
            6 -> {
                val currentActivity = ActivityManager.shared.currentActivity
                val host = currentActivity as? FragmentStackActivity
                if (host != null) {
                    val curationId = Common.mainTitleData?.top_100_curation_id ?: ""
                    host.handleDeepLink("main_curation", curationId, null)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Search_detail_alltime100_banner_click",
                        emptyMap())
                }
            }
            // The major-category sheet; a picked category goes back to the search screen.
            16 -> {
                val screen = fragment ?: return
                // With no category chosen yet, an empty Category is passed as the current one.
                val current = binding?.viewModel?.categoryView?.value ?: Category()
                // The sheet is shown in the search screen's child fragment manager, so it is tied
                // to that screen's lifecycle.
                CategoryBottomSheet(current, ReviewBinaryAction(2, binding, screen)).show(screen.childFragmentManager, null)
            }
            else -> {
                SubTitleLayout.viewState
            }
        }
    }

    private fun handleClick(view: View) {
    }
}
