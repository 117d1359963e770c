/*
 * Fills a challenge badge view in one of two ways, picked by which constructor built the binder.
 * Mode 0 sets the description text and colors it from the badge status and type. Mode 1 hides the
 * top info and shows a footer with a user name and a badge title. It then adds up to three
 * tappable audiobook cover views, each wired to BadgeActionListener kind 0 so a tap opens that
 * item's deep link.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setInnerPadding
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setImageInfo
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setTitle
import android.view.View
import android.widget.LinearLayout
import app.databinding.AbstractChallengeBinding
import app.util.AppUtil
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.BadgeAudioBookView
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraInfo
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeStatus
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType

internal class BadgeDetailBinder2 : (AbstractChallengeBinding) -> Unit {
    /**
     * mode is 0 for the status constructor and 1 for the list constructor. payload and detail are
     * cast back to that constructor's types in invoke.
     */
    private val mode: Int
    private val title: String?
    private val fragment: ChallengeBadgeDialog
    private val payload: Any?
    private val detail: Any?

    constructor(title: String?, fragment: ChallengeBadgeDialog, payload: BadgeStatus?, detail: BadgeType?) {
        mode = 0
        this.title = title
        this.fragment = fragment
        this.payload = payload
        this.detail = detail
    }

    constructor(payload: List<BadgeDetailExtraInfo>?, title: String?, detail: String?, fragment: ChallengeBadgeDialog) {
        mode = 1
        this.payload = payload
        this.title = title
        this.detail = detail
        this.fragment = fragment
    }

    override fun invoke(binding: AbstractChallengeBinding) {
        val kind = mode
        val payload = payload
        val fragment = fragment
        val label = title
        if (kind == 0) {
            binding.descText.text = label
            val wallet = fragment.requireContext()
            // theme holds a color resource id that is resolved through ContextCompat.getColor at
            // the end. An ACHIEVED status switches it to redOrange, and an event match switches it
            // to blue_event.
            var theme = 2131100155
            if (payload as BadgeStatus? == BadgeStatus.ACHIEVED) theme = R.color.redOrange
            else {
                val now = AppUtil.dateFormatter
                // In the next line && binds tighter than ||. So the test is true for WEEKLY_PLAY
                // or ONE_STEP_PLAY in any non-achieved status, and for any other type except
                // ACCUM_PLAY and FIRST_PLAY whose status is neither INITIAL nor PROGRESS. For
                // example, ACCUM_PLAY keeps the starting color, while a null type with a null
                // status counts as an event.
                val detailType = detail as BadgeType?
                val isEvent = detailType == BadgeType.WEEKLY_PLAY || detailType == BadgeType.ONE_STEP_PLAY || detailType != BadgeType.ACCUM_PLAY && detailType != BadgeType.FIRST_PLAY && payload != BadgeStatus.INITIAL && payload != BadgeStatus.PROGRESS
                if (isEvent) {
                    theme = R.color.blue_event
                }
            }
            binding.descText.setTextColor(ContextCompat.getColor(wallet, theme))
        } else {
            val info = payload as List<BadgeDetailExtraInfo>?
            if (!info.isNullOrEmpty()) {
                binding.constraintLayoutTopInfo.visibility = View.GONE
                binding.frameLayoutChallengeDetailFooterBackground.visibility = View.VISIBLE
                binding.textViewChallengeDetailFooterUserName.visibility = View.VISIBLE
                binding.textViewChallengeDetailFooterUserName.text = label
                val badgeTitle = detail as String?
                binding.titleText.text = badgeTitle
                binding.titleText.visibility = View.VISIBLE
                // Only the first three items are shown. The index is kept so the middle view can
                // be spaced apart from its neighbours.
                for (hunk in info.take(3).withIndex()) {
                    val index = hunk.index
                    val audiobook = hunk.value
                    val ctx = fragment.requireContext()
                    val item = BadgeAudioBookView(ctx).apply {
                        setTitle(audiobook.title ?: "")
                        setImageInfo(audiobook.cover_image_info)
                        setInnerPadding(6f)
                        layoutParams = LinearLayout.LayoutParams(
                            DPIUtil.shared.dp2px(100f).toInt(),
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        (layoutParams as LinearLayout.LayoutParams).let {
                            // Of indexes 0 to 2, only index 1 is odd, so only the middle view gets
                            // 10 dp on each side. The outer two touch the container edges.
                            if (index % 2 == 1) {
                                it.leftMargin = DPIUtil.shared.dp2px(10f).toInt()
                                it.rightMargin = DPIUtil.shared.dp2px(10f).toInt()
                            }
                            layoutParams = it
                        }
                        // The listener gets this item and the dialog, so a tap opens this item's
                        // deep link and leaves the dialog open.
                        setOnClickListener(BadgeActionListener(0, audiobook, fragment))
                    }
                    binding.reviewContainer.addView(item)
                    binding.reviewContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}
