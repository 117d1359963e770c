/*
 * Opens a badge's detail: both kinds log the click and show a ChallengeBadgeDialog for the id in
 * the fragment's child manager under one tag. The id must be a Long, or the cast throws.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class ChallengeOpenHandler(val d: ChallengeDetailFragment, val kind: Int) : (Any?, String) -> Unit {
	override fun invoke(id: Any?, name: String) {
		when(kind) {
			0 -> {
				(id as Long).apply {
					ChallengeDetailFragment.logBadgeClick(this, name)
					ChallengeBadgeDialog(this).show(d.childFragmentManager, "dialog_challenge_detail")
				}
			}
			else -> {
				(id as Long).apply {
					ChallengeDetailFragment.logBadgeClick(this, name)
					ChallengeBadgeDialog(this).show(d.childFragmentManager, "dialog_challenge_detail")
				}
			}
		}
	}

	/** Opens the detail dialog of a badge tapped in a category's badge grid. */
	fun reqStartDetail(badge: Badge) = invoke(badge.id, badge.title ?: "")
}
