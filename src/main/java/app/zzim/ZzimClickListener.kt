/*
 * Handles the zzim toggle on a saved-list row: mode 0 removes the zzim, and any other mode adds
 * it. Removal sends a delete request, and its callback records the id in adapter.zzimIds on
 * success. Adding calls adapter.addZzim and drops the id from zzimIds at once, if content push is
 * agreed or the prompt flag is off. Otherwise it first shows a push-consent dialog, and
 * ZzimDialogCallback performs the add on either button.
 */
package app.zzim

import android.app.Activity
import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimDelete

class ZzimClickListener(private val adapter: ZzimAdapter, private val position: Int, private val holder: BindingViewHolder<ViewDataBinding>, private val mode: Int): View.OnClickListener {
	override fun onClick(v: View?) {
		when (mode) {
			MODE_CLICK -> {
				// The id is read at click time from the position fixed at construction.
				val id = adapter.data.items[position].id

				val request = APILorsaVioZzimDelete.Request()
				request.id = id
				// zzimIds tracks removed ids once the server confirms, and every add path takes the
				// id back out.
				request.send(adapter.host, ZzimDeleteCallback(adapter.host, holder) { adapter.zzimIds.add(id) })
			}
			else -> {
				val userInfo = Common.userInfo
				// A missing userInfo counts as not agreed.
				val isApproval = userInfo?.content_push_agree ?: false

				if (isApproval) {
					adapter.addZzim(holder, adapter.data.items[position].id)

					// The id leaves zzimIds right after the add request is sent, without waiting
					// for the server reply.
					adapter.zzimIds.remove(adapter.data.items[position].id)
				} else {
					// ZzimDialogCallback clears this flag on cancel, so after one cancel later
					// adds skip the dialog.
					if (Pref.isBindDialogZzimAdd) {
						val context = adapter.context
						// The cast throws if the adapter's context is not an Activity.
						val dialog = CommonDialog(context as Activity)
						dialog.showTitledMessage(message = context.getString(R.string.gnb_push_normal), btnCancelTitle = context.getString(R.string.common_cancel), btnOkTitle = context.getString(R.string.common_ok), onDialogCallback = ZzimDialogCallback(adapter, position, holder))
						dialog.show(true)
					} else {
						adapter.addZzim(holder, adapter.data.items[position].id)

						adapter.zzimIds.remove(adapter.data.items[position].id)
					}
				}
			}
		}
	}

	companion object {
		private const val MODE_CLICK      = 0
	}
}
