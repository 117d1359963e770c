package app.ui.choice

import android.view.View
import app.curation.CurationAdapter
import app.curation.CurationFragment
import app.main.CurationHolder
import app.main.ActivityAdapter
import app.main.ActivityFilter
import app.main.section.ChallengeBannerView
import app.main.section.NotiBannerView
import app.main.section.RecentPlayBannerHolder
import app.myactivity.MyLibraryFragment
import app.navigation.FragmentStackActivity
import app.clip.list.SeriesListDialog
import app.search2.HomeSearchFragment
import app.ui.list.BannerActionHolder
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout
import kr.co.quasanex.youngkangapp.scene.fragment.laboratory.LaboratoryFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content.ContentFragment

/**
 * One click listener for several views; [kind] picks the action and [target] is the object the
 * view belongs to. Each kind casts [target] to the type its call site passes, so a mismatched pair
 * throws ClassCastException at click time.
 */
class ClickActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The "more" button at the end of an activity list opens the library on that list.
            8 -> {
                val adapter = target as ActivityAdapter
                val entryPoint = when (adapter.filterType) {
                    ActivityFilter.RECENT -> Common.LorsaVioEntryPointType.RECENT
                    ActivityFilter.ZZIM -> Common.LorsaVioEntryPointType.ZZIM
                    ActivityFilter.COMPLETED -> Common.LorsaVioEntryPointType.COMPLETED
                }
                adapter.listener?.pushFragment(MyLibraryFragment(entryPoint, null))
            }

            // The top-100 curation row opens its curation.
            9 -> (target as CurationHolder).curationResponse?.id?.let { id ->
                (view.context as? FragmentStackActivity)?.pushFragment(CurationFragment(id, null, Common.CurationEntryPointType.CURATION))
            }

            // The curation header's "more" shows the whole description.
            10 -> (target as CurationAdapter).moreListener.invoke()

            // The search box on the search home opens the search screen.
            16 -> (target as HomeSearchFragment).startSearch()

            // The challenge banner opens its link and logs the banner click.
            20 -> {
                val banner = target as ChallengeBannerView
                val challenge = banner.challenge
                openLink(banner, challenge?.banner?.link)
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_challenge_banner_click",
                    mapOf(
                        "challenge_id" to challenge?.badge?.id,
                        "challenge_name" to challenge?.badge?.title,
                        "tap_type" to Pref.currentMainType,
                        "status" to challenge?.badge?.status_type,
                    )
                )
            }

            // The third image of the notice banner opens the laboratory.
            21 -> {
                val banner = target as NotiBannerView
                TrackingLogic.logAnalyticsLogEvent("Main_r_banner_lab_click", emptyMap())
                banner.fragment?.pushFragment(LaboratoryFragment())
            }

            // The see-all tile of the recently played row opens the recently played list.
            22 -> (target as RecentPlayBannerHolder).fragment?.pushFragment(ContentFragment(Common.ConnectType.recentPlay))

            // Subtitle sizes 13, 15 and 17 sp; the back button closes the subtitle list.
            26 -> {
                val layout = target as SubTitleLayout
                val size = when (view.id) {
                    R.id.subsize_normal -> 13
                    R.id.subsize_larg -> 15
                    R.id.subsize_extralarge -> 17
                    else -> {
                        layout.hide()
                        return
                    }
                }
                layout.fontSize = size
                Pref.subtitleSize = size
                // Re-applying the list highlights the chosen size button and redraws the rows.
                layout.setSubtitle(layout.smiList)
            }

            // The header icon of the series list closes the sheet.
            28 -> (target as SeriesListDialog).dismiss()

            // A banner action row hands its bound item to the row's callback.
            29 -> {
                val holder = target as BannerActionHolder
                holder.callback?.invoke(holder.binding.mLabelInfo)
            }

            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }

    /** Opens an app link ("welaaa://type/params") on the screen's stack; an empty link opens nothing. */
    private fun openLink(view: View, link: String?) {
        if (link.isNullOrEmpty()) return
        val values = CommonLogic.parseDeepLinkValues(link)
        (view.context as? FragmentStackActivity)?.openDeepLink(
            CommonLogic.parseDeepLinkMethod(values) ?: "",
            CommonLogic.parseDeepLinkParam(values)
        )
    }
}
