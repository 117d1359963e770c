/*
 * Runs one deferred action, chosen by kind, against an untyped target and returns that action's
 * result as Any. Most branches cast target to the type they need, so a kind paired with the wrong
 * target throws ClassCastException. The only exception is kind 10, which checks the type first.
 * Branches that act only through side effects yield Unit. An instance keeps just target and kind,
 * so each call to invoke repeats its action.
 */
package app.main

import kotlin.Function0
import android.graphics.Typeface
import androidx.databinding.DataBindingUtil
import kr.co.quasanex.youngkangapp.common.AudioHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InAppReviewHelper
import kr.co.quasanex.youngkangapp.common.utils.BillingManager
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.player.widget.PlayerWidgetProvider
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule
import kr.co.quasanex.youngkangapp.tts.module.WelaaaAITTSModule
import app.challenge.badge.BadgeAdapter
import app.challenge.badge.BadgeCategoryAdapter
import app.membership2.MembershipHistoryFragment
import app.membership.LorsaVioFragment
import app.home2.ActionCallback
import app.home2.EmptyTabFragment
import app.player.PlayerControlClickListener
import app.player.mini.MiniPlayerCallback
import app.clip.list.ClipListAdapter
import app.clip.list.PlayerClipDialog
import app.search2.HomeSearchFragment
import app.category.ui2.CategoryBottomSheet
import app.dialog.CommonDialog
import app.dialog.LinkInfoFragment
import app.epub.viewer.ViewModelFactory
import app.navigation.SizedActivity
import playback.PlaybackController
import playback.PlaybackPositionSync
import playback.PlayerErrorHandler
import app.challenge.badge.ChallengeBadgeDialog
import app.curation.CurationFragment
import app.databinding.FrameBaseBinding
import app.databinding.FrameBinding2
import app.databinding.AbstractChallengeBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

// kind 값에 따라 target 에 대한 동작을 실행하고 그 결과를 돌려준다
class ClickCallback(target: Any, val kind: Int) : Function0<Any?> {
    val target = target

    override fun invoke(): Any {
        val result = when (kind) {
            0 -> {
                val pages = ArrayList<Any>()
                // Pages are built in the same order as pagerAdapter.tabs, one per tab.
                val pagerAdapter = target as MainPagerAdapter
                pagerAdapter.tabs.forEach { tab ->
                    val page = when (tab) {
                        Common.MainTabType.FIND -> null
                        Common.MainTabType.BRAND -> null
                        Common.MainTabType.RECOMMEND -> pagerAdapter.homeFragment
                        Common.MainTabType.EBOOK -> pagerAdapter.ebookFragment
                        Common.MainTabType.KIDS -> pagerAdapter.kidsFragment
                        Common.MainTabType.AUDIOBOOK -> pagerAdapter.audiobookFragment
                        Common.MainTabType.WEBNOVEL -> pagerAdapter.webNovelFragment
                        // FIND and BRAND always map to null here. So does any tab whose fragment
                        // property is null, and all of these become a placeholder
                        // EmptyTabFragment.
                        Common.MainTabType.KLASS -> pagerAdapter.klassFragment
                    } ?: EmptyTabFragment()
                    pages.add(page)
                }
                pages
            }

            // Returns a Typeface loaded from the font file in the card adapter's assets.
            1 -> Typeface.createFromAsset(
                (target as ContentCardAdapter).context.assets,
                "fonts/batang/KoPubWorld_Batang_Pro_Light.otf"
            )

            2 -> with(target as CurationFragment) {
                val res = getString(R.string.open_source_license)
                // A missing response or description becomes an empty string before the dialog is
                // built.
                val desc = (viewModel.curationResponse.value as CurationResponse?)?.description
                LinkInfoFragment(res, desc ?: "")
                    .show(childFragmentManager, null)
            }

            // Kinds 3 through 8 each forward to one call on the cast target and return what that
            // call returns.
            3 -> AudioHelper.audioManagerOf(target as AudioHelper)
            4 -> InAppReviewHelper.reviewManagerOf(target as InAppReviewHelper)
            5 -> BillingManager.logSubscriptionComplete(target as String)
            6 -> (target as GoogleBilling).showMarketPopupResult()
            7 -> (target as BaseTTSModule).createAudioHelper()
            8 -> (target as WelaaaAITTSModule).createPlayerAdapter()
            9 -> {
                val handler = target as PlayerErrorHandler
                // Reads whether playback is running now, before the delay, so PlaybackPositionSync
                // gets the state from the moment of the call.
                val isPlaying = PlaybackController.instance.isPlaying()
                // Passes 300L to WelaaaScope.onMainSuspendDelay together with the sync object.
                WelaaaScope.onMainSuspendDelay(300L, PlaybackPositionSync(handler, isPlaying))
                Unit
            }

            10 -> {
                // Any target that is not a PlayerActivity is ignored instead of failing the cast.
                if (target is PlayerActivity) target.refreshPlayer()
                Unit
            }
            // Kinds 12 and 13 do the same thing: they run the target ActionCallback.
            12 -> (target as ActionCallback).invoke()
            13 -> (target as ActionCallback).invoke()
            14 -> (target as PlayerWidgetProvider).refreshWidgets()
            // DataBindingUtil.setContentView returns the binding, so invoke hands the new binding
            // back to the caller, as it also does for kind 20.
            15 -> DataBindingUtil.setContentView<FrameBaseBinding>(target as SizedActivity, R.layout.activity_dialog)
            16 -> (target as LandingActivity).finish()
            17 -> ViewModelFactory(target as MainActivity, 3)
            18 -> (target as WearableLandingActivity).finish()
            19 -> with(target as HomeSearchFragment) {
                val showFullDialog = CommonDialog(requireActivity())
                val colorMode = Common.Mode.LightMode
                val title = getString(R.string.dialog_reset)
                val content = getString(R.string.dialog_detail_reset)
                val buttonLabel = getString(R.string.confirm)
                val buttonLabel1 = getString(R.string.cancel)
                showFullDialog.showTitledMessage(
                    colorMode,
                    title,
                    content,
                    buttonLabel,
                    buttonLabel1
                ) {
                    viewModel.clearMessages()
                    viewModel.getRecentlyViewedMessages()
                }
                showFullDialog.showDialog(true)
            }

            20 -> DataBindingUtil.setContentView<FrameBinding2>(target as ViewerMainActivity, R.layout.activity_viewer)
            21 -> CategorySheetHelper(
                (target as CategoryBottomSheet).context,
                1
            )

            22 -> {
                (target as PlayerControlClickListener).clickLocked = false
                Unit
            }
            23 -> {
                (target as LorsaVioFragment).rollingView?.animStart()
                Unit
            }
            24 -> {
                val player = PlaybackController.instance.player
                // With no active player, onProgress is not called and the branch still yields
                // Unit.
                if (player != null) {
                    val position = player.currentPosition
                    (target as MiniPlayerCallback).onProgress(position)
                }
                Unit
            }

            25 -> with(target as BadgeCategoryAdapter) {
                // Returns a new BadgeAdapter built with an empty lambda as its callback.
                BadgeAdapter {
                }
            }


            26 -> ((target as ChallengeBadgeDialog).binding as AbstractChallengeBinding).badgeItem.run {
                // Yields the ratio of the badge item's measured width to 320 dp in pixels.
                root.measuredWidth / DPIUtil.shared.dp2px(320f)
            }

            27 -> with(target as PlayerClipDialog) {
                // Throws NullPointerException if requestable is null. The new adapter reports clip
                // events back to this dialog.
                ClipListAdapter(requestable!!, playFromStart).also {
                    it.clipListener = this
                }
            }

            28 -> (target as ChallengeGuidePopup).dismiss(false)
            else -> with(target as MembershipHistoryFragment) {
                // Opens Common.WEB_URL plus the purchase form path with the "out_browser" mode;
                // nothing opens when baseActivity is null.
                baseActivity?.openDeepLink("out_browser", (Common.WEB_URL + "membership/purchase-immediate-form"))
                Unit
            }
        }
        return result
    }
}
