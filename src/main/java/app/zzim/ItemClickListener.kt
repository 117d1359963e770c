/*
 * Handles a click on a saved-item row, in one of two modes set by which constructor built it. The
 * order (adapter, position, fragment) gives item mode and (fragment, adapter, position) gives
 * option mode. Option mode passes the item's id to the fragment's popup. Item mode shows a notice
 * for coming-soon items and otherwise opens the player by cid. The position is fixed at
 * construction, and the item at that index is read only when the click happens.
 */
package app.zzim

import android.view.Gravity
import android.view.View
import app.action.NoOpAction
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class ItemClickListener: View.OnClickListener {
	private val mode: Int
	private val fragment: LibraryFragment
	private val adapter: ZzimAdapter
	private val position: Int

	constructor(adapter: ZzimAdapter, position: Int, fragment: LibraryFragment) {
		this.mode = MODE_ITEM
		this.adapter = adapter
		this.position = position
		this.fragment = fragment
	}

	constructor(fragment: LibraryFragment, adapter: ZzimAdapter, position: Int) {
		this.mode = MODE_OPTION
		this.adapter = adapter
		this.position = position
		this.fragment = fragment
	}

	override fun onClick(v: View) {
		when (mode) {
			MODE_OPTION -> {
				val index = adapter.data.items[position].cid
				val id = adapter.data.items[position].id

				fragment.showPopup(id)
			}
			MODE_ITEM -> {
				if(adapter.data.items[position].is_coming_soon) {
					val dialog = CommonDialog(fragment.requireActivity() as WelaaaBaseActivity)
					dialog.showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY, fragment.getString(R.string.zzim_coming_soon), fragment.getString(R.string.common_amount_confirm), "", NoOpAction(25))
					dialog.show(true)
					// The return keeps a coming-soon item from also opening the player.
					return
				}

				val cid = adapter.data.items[position].cid

				// A null cid is passed on as an empty string.
				CommonLogic.showPlayerActivity(adapter.context, cid ?: "")
			}
		}
	}

	companion object {
		private const val MODE_ITEM    = 1
		private const val MODE_OPTION  = 0
	}
}
