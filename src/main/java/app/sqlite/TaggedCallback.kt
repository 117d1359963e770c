/*
 * Routes dialog clicks by an integer kind; only kind 8 acts, casting the target to MainTabFragment
 * and sending a membership popup close request.
 */
package app.sqlite

import app.content.MembershipPopupCloseResult
import app.dialog.DialogCallback
import app.home2.MainTabFragment
import app.membership2.MembershipHistoryFragment
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipPopupClose

class TaggedCallback(val target : Any, val kind : Int) : DialogCallback {
	override fun cancelClick() {
		when (kind) {
			// Cancel also opens MembershipHistoryFragment; other kinds ignore it.
			8 -> {
				val fragment = target as MainTabFragment
				val viewModel = fragment.obtainViewModel()
				APIMembershipPopupClose.Request().send(viewModel, MembershipPopupCloseResult())
				fragment.pushFragment(MembershipHistoryFragment())
			}

			else -> Unit
		}
	}

	override fun okClick() {
		// Unlike cancelClick, any kind but 8 throws here.
		when (kind) {
			8 -> {
				val viewModel = (target as MainTabFragment).obtainViewModel()
				APIMembershipPopupClose.Request().send(viewModel, MembershipPopupCloseResult())
			}

			else -> throw IllegalArgumentException("kind $kind")
		}
	}

	override fun okClick(s : String) = Unit

}
