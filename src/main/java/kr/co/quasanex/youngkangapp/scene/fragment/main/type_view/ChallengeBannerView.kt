/*
 * Shows the first challenge of a main-screen section as a card with a title, a subtitle, a badge
 * image and a new marker, plus a progress bar only when the banner's type is progress. setData
 * takes the section's list, keeps its first item in challenge and binds the views from it. The
 * click listener reads challenge when the tap happens, so it always follows the most recently
 * bound item. A tap opens the banner's deep link through the hosting activity and logs an
 * analytics event with the badge's id, title and status.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.databinding.ProgressCardBinding as ChallengeBannerBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.challenge.BannerStatus
import kr.co.quasanex.youngkangapp.connection.model.challenge.Challenge
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

@SuppressLint("ViewConstructor")
class ChallengeBannerView(context: Context, contentType: Common.ContentType?) :
    MainTypeBaseView(context, contentType = contentType, mainType = MainType.TYPE_CHALLENGE_BANNER) {

    /**
     * Inflated without a parent; init attaches the root to this view.
     */
    val binding: ChallengeBannerBinding = ChallengeBannerBinding.inflate(LayoutInflater.from(context))

    var challenge: Challenge? = null

    init {
        addView(binding.root)
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        if (data.sectionData == null) return

        // An empty list leaves challenge null, so the texts and badge image are bound with null,
        // the new marker is hidden and the progress bar is gone.
        val challengeList = data.sectionData as ArrayList<Challenge>

        challenge = challengeList.firstOrNull()

        with(binding) {
            textTitle.text = challenge?.banner?.title
            textSubtitle.text = challenge?.banner?.subtitle
            BindingUtils.loadUrl(imageViewBadge, challenge?.badge?.image_url)

            imageViewNew.isVisible = challenge?.badge?.is_new ?: false

            // 진행중인 배너일 때만 진행률 표시
            if (challenge?.banner?.type == BannerStatus.progress) {
                // A missing progress counts as 0, and any value above 0 up to 0.05 is raised to
                // 0.05, so 0.01 shows as 0.05 while 0 and 0.3 stay as they are.
                binding.progressBar.progress =
                    (challenge?.badge?.progress
                        ?: 0f).run { if (0f < this && this <= 0.05f) return@run 0.05f else this }

                binding.progressBar.visibility = View.VISIBLE
                // With the bar visible, the title is held to one line and ends in an ellipsis.
                textTitle.setLines(1)
                textTitle.ellipsize = TextUtils.TruncateAt.END
            } else {
                binding.progressBar.visibility = View.GONE
            }

            root.setOnClickListener {
                moveDeepLink(challenge?.banner?.link)

                TrackingLogic.logAnalyticsLogEvent(
                    event = "Main_challenge_banner_click",
                    properties = mapOf(
                        "challenge_id" to challenge?.badge?.id,
                        "challenge_name" to challenge?.badge?.title,
                        "tap_type" to Pref.currentMainType,
                        "status" to challenge?.badge?.status_type,
                    )
                )
            }

        }

    }

    private fun moveDeepLink(link: String?) {
        // With no link the tap opens nothing, though the click listener still logs the analytics
        // event.
        if (link.isNullOrEmpty()) return

        // The link is split into a method and its parameters; a missing method is passed to
        // parseDeepLink as an empty string.
        val linkData = CommonLogic.parseDeepLinkValues(link)
        val method = CommonLogic.parseDeepLinkMethod(linkData)
        val param = CommonLogic.parseDeepLinkParam(linkData)

        (context as WelaaaBaseActivity).parseDeepLink(method = method ?: "", params = param)
    }

}
