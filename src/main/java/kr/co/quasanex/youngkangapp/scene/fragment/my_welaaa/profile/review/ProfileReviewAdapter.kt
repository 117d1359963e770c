/*
 * Feeds a RecyclerView with a header row followed by review rows, built from paged ReviewResponse
 * pages. setData appends each page to dataList. On page 1 it first clears the list and puts an
 * empty Review at index 0, so the header takes position 0. Taps in the header and rows go to the
 * ProfileReviewListener given to setReviewListener. Paging data from the last response drives
 * isMore and sendMoreRequest, and the remove methods keep the total and the row positions in step.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review

import app.review.util.ContentReviewType
import kr.co.quasanex.youngkangapp.R
import app.databinding.CoverLayoutBinding as ProfileReviewHeaderBinding
import app.databinding.ReviewBinding3 as ProfileReviewItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment

class ProfileReviewAdapter(private val context: Context) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    companion object {
        private const val VIEWTYPE_HEADER = 0
        private const val VIEWTYPE_ITEM = 1
    }

    /**
     * Null until setReviewListener runs; while it is null, every tap and the more request are
     * dropped.
     */
    private var _listener: ProfileReviewListener? = null
    /**
     * Last page received; its paging page, limit and total drive isMore, sendMoreRequest and the
     * header count.
     */
    private var newResponse: ReviewResponse? = null
    private var sortType = Common.ProfileSortType.NEW

    /**
     * After the first page, index 0 holds an empty placeholder Review for the header, so list
     * indices equal adapter positions.
     */
    val dataList = arrayListOf<ReviewListType.Review>()

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            ProfileReviewAdapter.VIEWTYPE_HEADER -> {
                ProfileReviewHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ).root
            }

            ProfileReviewAdapter.VIEWTYPE_ITEM -> {
                ProfileReviewItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).root
            }

            else -> null
        }
    }

    /**
     * Position 0 maps to VIEWTYPE_HEADER and every other position to VIEWTYPE_ITEM.
     */
    override fun getMultiType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun getOriginItemCount(): Int {
        return dataList.size
    }

    /**
     * True while fewer reviews have been loaded than the total; e.g. total 45, page 2, limit 20
     * gives 40 < 45. With no response both sides are 0, so it is false.
     */
    override fun isMore(): Boolean {
        val total = newResponse?.paging?.total ?: 0
        val page = newResponse?.paging?.page?.times(newResponse?.paging?.limit ?: 20) ?: 0
        return total > page
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val binding = holder.binding

        if (binding is ProfileReviewHeaderBinding) {
            bindHeader(binding)
        } else if (binding is ProfileReviewItemBinding) {
            bindContent(binding, position)
        }
    }

    private fun bindContent(binding: ProfileReviewItemBinding, position: Int) {
        // Each callback captures the position at bind time, which is why removals rebind the rows
        // that follow.
        binding.welaaaReview?.apply {
            type = ContentReviewType.INSTANCE
            setListener(
                { data ->
                    _listener?.onCommentClick(position, data)
                },
                { data ->
                    if (data.is_liked == true) {
                        _listener?.unlike(position, data)
                    } else {
                        _listener?.like(position, data)
                    }
                },
                { data ->
                    _listener?.onCommentClick(position, data)
                },
                {
                    // Clears the like flag on a copy and redraws the row locally, without calling
                    // the listener.
                    dataList[position] = it.copy(is_liked = false)
                    notifyItemChanged(position)
                },
                { data, isUpdate ->
                    if (isUpdate) {
                        _listener?.update(position, data)
                    } else {
                        _listener?.report(position, data)
                    }
                },
                { data ->
                    _listener?.delete(position, data)
                },
                {
                    (context as WelaaaBaseActivity).pushFragment(
                        ProfileFragment(it.user?.id, it.user?.is_blocked)
                    )
                },
                { data ->
                    _listener?.onItemClick(data)
                },
            )

            setItem(dataList[position])
        }
    }

    /**
     * The sort tabs are hidden when dataList has at most one entry, which after page 1 means only
     * the header placeholder is there.
     */
    private fun bindHeader(binding: ProfileReviewHeaderBinding) {
        binding.sortType = sortType
        binding.executePendingBindings()

        // 총 개수 표시
        binding.linearLayoutOrderTab.visibility = if (dataList.size <= 1) View.GONE else View.VISIBLE
        val count = newResponse?.paging?.total ?: 0
        binding.textTotalCount.text = context.getString(R.string.profile_review_total_count, Utils.formatNumberComma(count))

        // 최신순 클릭
        binding.buttonNewer.setOnClickListener {
            // sortType changes only after the listener call, and the header shows it only once it
            // is rebound, e.g. after setData with page 1.
            _listener?.newer()
            sortType = Common.ProfileSortType.NEW
        }

        // 등록순 클릭
        binding.buttonOlder.setOnClickListener {
            _listener?.older()
            sortType = Common.ProfileSortType.WRITE
        }
    }

    fun setReviewListener(listener: ProfileReviewListener) {
        _listener = listener
    }

    fun setData(newList: ReviewResponse) {
        // Page 1 replaces the whole list; newList.items itself is rebuilt with the placeholder, so
        // newResponse holds it too.
        if (newList.paging?.page == 1) {
            // 첫번째 리스트의 경우 상단에 header를 위한 아이템을 삽입
            newList.items = arrayListOf<ReviewListType.Review>().apply {
                add(ReviewListType.Review())
                addAll(newList.items ?: arrayListOf())
            }

            // 갱신을 위한 dataList 삭제
            dataList.clear()
            notifyDataSetChanged()
        }

        newResponse = newList

        val oldSize = if (dataList.isEmpty()) 0 else dataList.size
        dataList.addAll(newList.items ?: listOf())
        callDiff(oldSize)

        // E.g. page 1 with 10 reviews inserts 11 rows from 0; a following page of 10 then inserts
        // from 11.
        notifyItemRangeInserted(oldSize, dataList.size - oldSize)
    }

    override fun sendMoreRequest(position: Int) {
        val p = newResponse
        val listener = _listener

        if (p != null && listener != null) {
            // Asks for the page after the last one received; the position argument is not used.
            listener.more((p.paging?.page ?: 0) + 1)
        }
    }

    fun notifyItemChanged(position: Int, item: ReviewListType.Review) {
        dataList[position] = item
        notifyItemChanged(position)
    }
    fun notifyItemDelete(position: Int) {
        dataList.removeAt(position)
        // The total stays null if it was null; the header at position 0 is then redrawn so its
        // count drops by one.
        newResponse?.paging?.total = newResponse?.paging?.total?.minus(1)

        notifyItemChanged(0)
        notifyItemRemoved(position)
        // Rows after the removed one are rebound so their captured positions match their new
        // indices.
        notifyItemRangeChanged(position, getOriginItemCount())
    }

    /**
     * Unlike notifyItemDelete, this leaves the paging total and the header count unchanged.
     */
    fun removeData(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, getOriginItemCount() - position)
    }

    fun removeAllData() {
        // The count is taken before clearing so the removal covers the old rows; a null response
        // also makes isMore false and sendMoreRequest do nothing.
        val count = getOriginItemCount()
        newResponse = null
        dataList.clear()
        notifyItemRangeRemoved(0, count)
    }
}
