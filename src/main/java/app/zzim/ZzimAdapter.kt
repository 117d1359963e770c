/*
 * Binds a paged zzim list response to recycler rows, inflating one ContentItemBinding per row and
 * filling it from data.items by position. The row count comes from the pagination total, so rows
 * beyond the loaded items are bound empty, and sendMoreRequest asks for the next page through
 * ZzimListCallback. The ids in zzimIds decide whether a row shows likeIcon or thumbnail. addZzim
 * sends an add request whose callback receives that row's holder.
 */
package app.zzim

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ContentItemBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd

class ZzimAdapter(
    val host : LibraryFragment,
    val data: APILorsaVioZzim.Response,
    val context: Context
) : WelaaaRecyclerViewAdapter<ViewDataBinding>(){

    /**
     * Ids held here make their rows show thumbnail instead of likeIcon.
     */
    val zzimIds = mutableListOf<Int>()

    override fun getItemCount(): Int {
        // Returns 0 when pagination is null. For example, a total of 50 with 20 loaded items gives
        // 50 rows, and positions 20 to 49 are bound with null content.
        return if (data.pagination != null) data.pagination?.total!! else 0
    }

    override fun getOriginItemCount(): Int {
        // Counts only the items already loaded, which can be fewer than getItemCount.
        return data.items.size
    }

    override fun getCreateView(parent : ViewGroup) : View {
        val binding = ContentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return binding.root
    }

    /**
     * More pages exist only when the pagination's next value is neither null nor empty.
     */
    override fun isMore() = data.pagination?.next.isNullOrEmpty().not()

    override fun sendMoreRequest(position: Int) {
        if( data.pagination != null ) {
            APILorsaVioZzim.Request().apply {
                // Falls back to page 0 when next_page is null.
                page = data.pagination?.next_page ?: 0
                type = host.contentType
            }.send(host, ZzimListCallback(this))
        }
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // Only loaded positions get content and listeners. Later positions have their content
        // cleared.
        if( position < data.items.size ) {

            (holder.binding as ContentItemBinding?)?.dateText?.text = data.items[position].titleWithImage(context)

            (holder.binding as ContentItemBinding?)?.countText?.visibility = if(data.items[position].main_category == Common.MainType.WEBNOVEL)
                View.VISIBLE
            else
                View.GONE

            (holder.binding as ContentItemBinding?)?.content = data.items[position]

            // Linear search, so a duplicate id in zzimIds gives the same result.
            val registered = zzimIds.find {
                it == data.items[position].id
            }

            // Exactly one of likeIcon and thumbnail is visible: likeIcon for ids not in zzimIds,
            // thumbnail for ids in it.
            if( registered == null ) {
                (holder.binding as ContentItemBinding?)?.likeIcon?.visibility = View.VISIBLE
                (holder.binding as ContentItemBinding?)?.thumbnail?.visibility = View.GONE
            }
            else {
                (holder.binding as ContentItemBinding?)?.thumbnail?.visibility = View.VISIBLE
                (holder.binding as ContentItemBinding?)?.likeIcon?.visibility = View.GONE
            }
            
            // Coming-soon items hide moreIcon.
            if( data.items[position].is_coming_soon ) {
                (holder.binding as ContentItemBinding?)?.moreIcon?.visibility = View.GONE
            }
            else {
                (holder.binding as ContentItemBinding?)?.moreIcon?.visibility = View.VISIBLE
            }

            // Listeners capture the position at bind time. A recycled holder gets new listeners
            // each time it is bound.
            holder.binding?.root?.setOnClickListener(ItemClickListener(host, this@ZzimAdapter, position))

            (holder.binding as ContentItemBinding?)?.likeIcon?.setOnClickListener(ZzimClickListener(this@ZzimAdapter, position, holder, 0))

            (holder.binding as ContentItemBinding?)?.thumbnail?.setOnClickListener(ZzimClickListener(this@ZzimAdapter, position, holder, 1))

            (holder.binding as ContentItemBinding?)?.bookmarkIcon?.setOnClickListener(ItemClickListener(this@ZzimAdapter, position, host))

            (holder.binding as ContentItemBinding?)?.playIcon?.let { BindingUtils.setPressedAlpha(it, true) }

            (holder.binding as ContentItemBinding?)?.playIcon?.setOnClickListener(ActionClickListener(host, 5))
        }
        else {
            (holder.binding as ContentItemBinding?)?.content = null
        }
    }

    /**
     * No progress row is shown while more pages load.
     */
    override fun isShowProgress() = false

    /**
     * The holder is passed along so the callback can update the row that was tapped.
     */
    fun addZzim(holder: BindingViewHolder<ViewDataBinding>, id : Int) {
        val request = APILorsaVioZzimAdd.Request()
        request.id = id
        request.send(host, ZzimAddCallback(host, holder))
    }
}
