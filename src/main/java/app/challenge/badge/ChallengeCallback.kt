/*
 * Routes a value by kind for ChallengeDetailFragment. Kind 0 binds a BadgeResponse through
 * AchievedCountBinder. Kind 1 appends it to the category adapter and diffs from the old size. Any
 * other kind treats the value as a string and, when it is not empty, requests challenges with 5 on
 * tablets or 3 otherwise.
 */
package app.challenge.badge

import viewmodel.ChallengeViewModel
import viewmodel.ChallengesCallback as PassCallback
import app.epub.highlight.AchievedCountBinder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallenges

class ChallengeCallback(val d: ChallengeDetailFragment, val kind: Int) : (Any?) -> Unit {
	override fun invoke(v: Any?) {
		when(kind) {
			0 -> {
				val res = v as BadgeResponse?
				AchievedCountBinder(20, res, d).invoke(d.binding!!)
			}
			1 -> {
				val res = v as BadgeResponse
				(d.challengeAdapter.value as BadgeCategoryAdapter).run {
					val current = items?.size
					items?.add(res)
					callDiff(current ?: 0)
				}
			}
			else -> {
				(v as String?)?.takeIf { it.isNotEmpty() }?.let {
					(d.viewModel as ChallengeViewModel).let { vm ->
						APIChallenges.Request().send(vm, it, PassCallback(if (Common.isTablet(d.requireContext())) {5} else {3}, vm))
					}
				}
			}
		}
	}
}
