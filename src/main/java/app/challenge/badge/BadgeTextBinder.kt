/*
 * Binds badge text into the dialog, with `kind` choosing among three outputs. Kind 0 sets the
 * front title, its size and its top gap below the thumbnail. Kind 1 shows or hides the achieved
 * date. Any other kind fills the review shortcut view on the main binding. The three-argument
 * constructor always builds kind 0.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setTextViewShortcuts
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setTextViewMessage
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setTabTitle
import app.challenge.badge.ReviewShortcutClickListener
import android.util.TypedValue
import android.view.View
import app.databinding.AbstractChallengeBinding
import app.databinding.ProgressBaseBinding
import app.util.AppUtil
import java.text.Format
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType

class BadgeTextBinder : (Any?) -> Unit {
    /**
     * The meaning of `visible` depends on kind. For kind 0 it chooses the larger gap, for kind 1
     * it shows the date, and for the rest it selects the text set.
     */
    private val kind: Int
    private val visible: Boolean
    /**
     * `content` holds a String for kinds 0 and 1 and a `BadgeType` for the rest.
     */
    private val content: Any?
    private val fragment: ChallengeBadgeDialog

    constructor(
        content: String?,
        dialog: ChallengeBadgeDialog,
        visible: Boolean
    ) : this(visible, content, dialog, 0)

    constructor(
        visible: Boolean,
        type: Any?,
        fragment: ChallengeBadgeDialog,
        kind: Int
    ) {
        this.kind = kind
        this.visible = visible
        content = type
        this.fragment = fragment
    }

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val frontBinding = param as ProgressBaseBinding
                val textBinding = frontBinding.textViewChallengeBadgeTitle
                textBinding.visibility = View.VISIBLE
                textBinding.text = content as String?
                textBinding.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.uiScale() * 16.0f)
                val set = androidx.constraintlayout.widget.ConstraintSet()
                val container = frontBinding.layout
                set.clone(container)
                val viewId = textBinding.id
                val refId = frontBinding.imageViewChallengeBadgeThumbnail.id
                // A true flag gives a 26dp gap and a false one 14dp, converted to pixels by
                // `DPIUtil`.
                val spacing: Int =
                    if (visible) DPIUtil.shared.dp2px(26f).toInt() else DPIUtil.shared
                        .dp2px(14f).toInt()
                set.connect(viewId, 3, refId, 4, spacing)
                // The constraint is changed on a clone of the container and only takes effect when
                // applied back.
                set.applyTo(container)
            }

            1 -> {
                val frontBinding = param as ProgressBaseBinding
                val textBinding = frontBinding.textViewAchievedAt
                textBinding.visibility = if (visible) View.VISIBLE else View.GONE
                // The date is shown as year, month and day separated by dots, in the default
                // locale.
                val format: Format = SimpleDateFormat("yyyy.MM.dd")
                // The ISO string is parsed to epoch milliseconds before it is formatted.
                val time = AppUtil.parseIsoDateToMillis(content as String?)
                textBinding.text = format.format(time)
                textBinding.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.uiScale() * 14.0f)
            }

            else -> {
                val binding = param as AbstractChallengeBinding
                val reviewView = binding.myReviewView
                // `!!` throws if the layout variant has no `myReviewView`.
                reviewView!!.setVisibility(View.VISIBLE)
                val contentType = content as BadgeType
                reviewView.setOnClickListener(ReviewShortcutClickListener(visible, fragment, contentType))
                // The flag picks between two string sets, and within each set REVIEW and any other
                // type get their own title and message.
                when (visible) {
                    true -> {
                        reviewView.setTabTitle(
                            if (contentType == BadgeType.REVIEW) fragment.getString(2131887251)
                            else fragment.getString(2131887252))
                        reviewView.setTextViewMessage(
                            if (contentType == BadgeType.REVIEW) fragment.getString(2131886632)
                            else fragment.getString(2131886637))
                        reviewView.setTextViewShortcuts(fragment.getString(2131887763))
                    }
                    false -> {
                        reviewView.setTabTitle(
                            if (contentType == BadgeType.REVIEW) fragment.getString(2131887913)
                            else fragment.getString(2131887914))
                        reviewView.setTextViewMessage(
                            if (contentType == BadgeType.REVIEW) fragment.getString(2131886774)
                            else fragment.getString(2131886775))
                        reviewView.setTextViewShortcuts(fragment.getString(2131887764))
                    }
                }
            }
        }
    }
}
