/*
 * Binds purchased items into InfoRow rows for LibraryFragment. The untyped dataList entries are
 * cast to APIPlayPurchased.Response only when a row is bound. Paging is off, because isMore is
 * false and sendMoreRequest does nothing. A tap on a row goes to BadgeActionListener with kind 5
 * and that row's data.
 */
package app.zzim

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.challenge.badge.BadgeActionListener
import app.databinding.InfoRowBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.APIPlayPurchased

class PurchasedAdapter(private val fragment: LibraryFragment, private val dataList: ArrayList<out Any?>):
    WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    override fun getOriginItemCount() = dataList.size

    override fun getCreateView(parent: ViewGroup): View =
        InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun sendMoreRequest(position: Int) {

    }

    override fun isMore(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {

        // A non-matching entry throws ClassCastException here rather than when the list is built.
        val data: APIPlayPurchased.Response = dataList[position] as APIPlayPurchased.Response

        (holder.binding as InfoRowBinding?)?.endView?.isVisible = data.data?.main_category == Common.MainType.WEBNOVEL

        (holder.binding as InfoRowBinding?)?.startView?.text = data.data?.titleWithImage(
            fragment.context ?: fragment.requireContext())
        (holder.binding as InfoRowBinding?)?.valueView?.text = data.data?.meta?.star_average.toString()
        (holder.binding as InfoRowBinding?)?.labelView?.text = data.data?.meta?.comment_count.toString()
        (holder.binding as InfoRowBinding?)?.hintView?.text = data.data?.teacher?.name

        (holder.binding as InfoRowBinding?)?.leftImageView?.loadUrl(data.data?.bestUrl, 4)
        (holder.binding as InfoRowBinding?)?.root?.setOnClickListener(BadgeActionListener(5, fragment, data))
    }
}
