/*
 * Answers the push-consent dialog shown before a zzim add. Both buttons go on to add the zzim and
 * remove its id from zzimIds. Cancel also clears Pref.isBindDialogZzimAdd so the dialog stops
 * appearing, while OK first calls CommonLogic.updatePush.
 */
package app.zzim

import app.dialog.DialogCallback
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

class ZzimDialogCallback(private val adapter: ZzimAdapter, private val position: Int, private val holder: BindingViewHolder<ViewDataBinding>): DialogCallback {
	override fun cancelClick() {
		Pref.isBindDialogZzimAdd = false

		adapter.addZzim(holder, adapter.data.items[position].id)

		adapter.zzimIds.remove(adapter.data.items[position].id)
	}
	
	override fun okClick() {
		CommonLogic.updatePush(null, true, null, null, null, null, null)
		
		adapter.addZzim(holder, adapter.data.items[position].id)
		
		adapter.zzimIds.remove(adapter.data.items[position].id)
	}
	
	override fun okClick(editText: String) {
	
	}
}
