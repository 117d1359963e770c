/*
 * Handles the dialog shown before adding a zzim item: both buttons add the item at the given
 * position and then drop its id from the adapter's isDeleted.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import app.databinding.TeacherCardBinding as ZzimContentItemBinding

import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class ZzimAddDialogClickListener(private val adapter: ContentRecyclerViewFragment.ZzimAdapter, private val position: Int, private val holder: BindingViewHolder<ZzimContentItemBinding>) :
    TotalDialogUtil.DialogClickListener {
    override fun okClick() {
        // Only ok calls updatePush(null, true); cancel instead sets Pref.isBindDialogZzimAdd to
        // false.
        CommonLogic.updatePush(null, true)
        // The item is looked up by position at click time, so the index must still be valid in
        // zzimData.items.
        adapter.onZzimAdd(adapter.zzimData.items[position].id, holder)
        adapter.isDeleted.remove(adapter.zzimData.items[position].id)
    }

    override fun cancelClick() {
        Pref.isBindDialogZzimAdd = false
        adapter.onZzimAdd(adapter.zzimData.items[position].id, holder)
        adapter.isDeleted.remove(adapter.zzimData.items[position].id)
    }
}
