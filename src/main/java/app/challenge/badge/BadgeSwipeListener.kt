/*
 * Turns touches on the two faces of a challenge badge into card flips through AppUtil.flipViews.
 * Each flip passes the dialog's other face first, this listener's own root second, and true for a
 * left swipe or false for a right one. Swipe callbacks set a flag so that onTouch flips on a plain
 * tap only. The front face of a FIRST_PLAY badge never flips.
 */
package app.challenge.badge

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.AbstractChallengeBinding
import app.databinding.ProgressCardBinding3 as BadgeItem
import app.databinding.ProgressBarItemBinding as ReviewItem
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.utils.OnSwipeListener
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType

// kind 0 is attached to the front badge layout, kind 1 to the back layout
class BadgeSwipeListener private constructor(val kind: Int, val d: ChallengeBadgeDialog, val binding: ViewDataBinding, context: Context?) : OnSwipeListener(context!!) {
	/**
	 * Picks kind 0 for a BadgeItem binding, and the overload below picks kind 1, so the casts in
	 * each branch match the binding. A null context throws at the !! in the primary constructor.
	 */
	constructor(d: ChallengeBadgeDialog, binding: BadgeItem, context: Context?) : this(0, d, binding, context)

	constructor(d: ChallengeBadgeDialog, binding: ReviewItem, context: Context?) : this(1, d, binding, context)

	/**
	 * Set by either swipe callback and cleared on each ACTION_DOWN, so it covers only the current
	 * gesture.
	 */
	private var swiped = false

	override fun onSwipeLeft() {
		swiped = true
		when(kind) {
			0 -> {
				if ((d.viewModel.contents.value as Badge?)?.type != BadgeType.FIRST_PLAY) {
					AppUtil.flipViews(d.requireContext(), (d.binding as AbstractChallengeBinding).layoutChallengeBadgeBack.root, (binding as BadgeItem).root, true)
				}
			}
			else -> {
				AppUtil.flipViews(d.requireContext(), (d.binding as AbstractChallengeBinding).layoutChallengeBadgeFront.root, (binding as ReviewItem).root, true)
			}
		}
	}

	override fun onSwipeRight() {
		swiped = true
		when(kind) {
			0 -> {
				if ((d.viewModel.contents.value as Badge?)?.type != BadgeType.FIRST_PLAY) {
					AppUtil.flipViews(d.requireContext(), (d.binding as AbstractChallengeBinding).layoutChallengeBadgeBack.root, (binding as BadgeItem).root, false)
				}
			}
			else -> {
				AppUtil.flipViews(d.requireContext(), (d.binding as AbstractChallengeBinding).layoutChallengeBadgeFront.root, (binding as ReviewItem).root, false)
			}
		}
	}

	override fun onTouch(view: View?, event: MotionEvent?): Boolean {
		return when(kind) {
			0 -> {
				// For a FIRST_PLAY badge it returns false without running swipe detection, so the
				// touch is not consumed. A null contents value gives a null type, which still
				// counts as not FIRST_PLAY.
				if ((d.viewModel.contents.value as Badge?)?.type != BadgeType.FIRST_PLAY) {
					// A plain tap also flips: an ACTION_UP flips only when swipe detection has
					// not already flipped through its callback.
					if (event?.action == MotionEvent.ACTION_DOWN) swiped = false
					val handled = super.onTouch(view, event)
					if (event?.action == MotionEvent.ACTION_UP && !swiped) {
						AppUtil.flipViews(d.requireContext(), (d.binding as AbstractChallengeBinding).layoutChallengeBadgeBack.root, (binding as BadgeItem).root, true)
					}
					handled
				} else false
			}
			else -> {
				// A tap on the back face flips with false, the same value as a right swipe, while
				// a tap on the front face uses true.
				if (event?.action == MotionEvent.ACTION_DOWN) swiped = false
				val handled = super.onTouch(view, event)
				if (event?.action == MotionEvent.ACTION_UP && !swiped) {
					AppUtil.flipViews(d.requireContext(), (d.binding as AbstractChallengeBinding).layoutChallengeBadgeFront.root, (binding as ReviewItem).root, false)
				}
				handled
			}
		}
	}
}
