/*
 * Feeds a RecyclerView with a sort header followed by one row per starred content, built from
 * paged StarResponse data. A page-1 response resets the list and puts an empty placeholder at
 * index 0, so that dataList positions match adapter positions; getMultiType maps position 0 to the
 * header and every other position to a star row. onBindHolder sends each binding to bindHeader or
 * bindContent. isMore and sendMoreRequest use the last stored paging to ask the listener for the
 * next page, and clicks on rows and sort buttons go to the listener set by setStarListener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.star

import kr.co.quasanex.youngkangapp.R
import app.databinding.ProfileSortBinding as ProfileStarHeaderBinding
import app.databinding.CoverWidthBinding as ProfileStarItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.profile.model.StarResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType

/**
 * 프로필 - 별점 리스트 어댑터
 * */
class ProfileStarAdapter(private val context: Context) :
    WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    // 데이터
    private var newResponse: StarResponse? = null
    /**
     * After a page-1 response, index 0 holds an empty Star that only reserves the header slot, so
     * real items start at index 1.
     */
    private var dataList: ArrayList<StarListType.Star> = ArrayList()

    /**
     * Null until setStarListener is called; every callback is skipped while it is null.
     */
    private var _listener: ProfileStarListener? = null
    /**
     * Header buttons store a new value here after notifying the listener, and the header shows it
     * on its next bind.
     */
    private var sortType: Common.ProfileSortType = Common.ProfileSortType.NEW

    /**
     * 컨텐츠 그리기
     * @param data           컨텐츠
     * @param position       아이템의 위치
     */
    private fun bindContent(
        binding: ProfileStarItemBinding?,
        data: StarListType.Star,
        position: Int,
    ) {
        if (binding == null) {
            return
        }

        binding.root.setOnClickListener {
            _listener?.onItemClick(position, data)
        }
        // A null rating is drawn as zero, which gives five empty stars.
        setRating(data.rating ?: 0, binding.container)

        binding.coverView.setContents(data)
        binding.titleView.text = data.content_title
        // Each branch compares against a lowercased literal, so only exact lowercase type values
        // match; any other value leaves the subtitle empty.
        binding.subtitleView.text = when (data.content_type) {
            "klass".lowercase() -> context.getString(R.string.content_type_klass)
            "audiobook".lowercase() -> context.getString(R.string.content_type_audiobook)
            "webNovel".lowercase() -> context.getString(R.string.content_type_web_novel)
            "eBook".lowercase() -> context.getString(R.string.content_type_ebook)
            else -> ""
        }

        val name = binding.subtitleView.text
        val title = binding.titleView.text
        // Read from the views just filled, so screen readers hear the type label, the title, the
        // formatted score and the rating description as one string.
        val rating = context.getString(R.string.rating_score_format, (data.rating ?: 0).toString())
        val rateText = context.getString(R.string.rating_description)

        val wholeContent = "$name, $title, $rating $rateText"
        AccessibilityHelper.initAccessibilityTypeButton(binding.root, wholeContent)
    }

    private fun bindHeader(binding: ProfileStarHeaderBinding?) {
        if (binding == null) {
            return
        }
        // Applies the current sort to the layout right away, so the header matches it during this
        // bind.
        binding.setSortType(sortType)
        binding.executePendingBindings()

        // 탭
        binding.linearLayoutOrderTab.visibility = if (dataList.size <= 1) View.GONE else View.VISIBLE

        // 전체 아이템 개수
        binding.totalText.text = context.getString(R.string.total_count_format, Utils.formatNumberComma(newResponse?.paging?.total ?: 0))

        (binding.constraintLayoutRoot.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Negative 15dp side margins let the header reach 15dp past its parent on each side.
            this.marginStart  = DPIUtil.shared.dp2px(-15F).toInt()
            this.marginEnd = DPIUtil.shared.dp2px(-15F).toInt()
            binding.constraintLayoutRoot.layoutParams = this
        }

        binding.newerButton.setOnClickListener {
            _listener?.newer()
            sortType = Common.ProfileSortType.NEW
        }

        binding.olderButton.setOnClickListener {
            _listener?.older()
            sortType = Common.ProfileSortType.WRITE
        }
    }

    /**
     * 별점 그리기 - 코드로 직접 그린다.
     */
    private fun setRating(rating: Int, layout: LinearLayout?) {
        layout?.removeAllViews()

        // Example: rating 3 adds three filled stars and then two empty ones; a rating above 5
        // makes the second range empty, so only filled stars are drawn.
        for (i in 1..rating) {
            addStar(layout ?: LinearLayout(context))
        }

        for (i in 1..5 - rating) {
            addEmptyStar(layout ?: LinearLayout(context))
        }
    }

    private fun addStar(layout: LinearLayout?) {
        val starImage = ImageView(layout?.context)
        starImage.setImageResource(R.drawable.ic_star_filled)
        layout?.addView(starImage)
    }

    private fun addEmptyStar(layout: LinearLayout) {
        val starImage = ImageView(layout.context)
        starImage.setImageResource(R.drawable.ic_star_empty)
        layout.addView(starImage)
    }

    /**
     * 멀티 뷰 홀더 생성
     * @param parent        부모 뷰
     * @param viewType      아이템의 뷰 타입
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        // Matches getMultiType: 0 inflates the sort header, 1 inflates a star row, and other
        // values return null.
        return when (viewType) {
            0 -> ProfileStarHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            1 -> ProfileStarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> null
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun getOriginItemCount(): Int {
        return dataList.size
    }

    /**
     * Elvis binds tighter than the comparison, so this reads total > page × limit. With total 45,
     * page 2 and the default limit 20, 45 > 40, so more pages remain; a missing page makes the
     * right side 0.
     */
    override fun isMore(): Boolean {
        return newResponse?.paging?.total ?: 0 > (newResponse?.paging?.page
            ?.times(newResponse?.paging?.limit ?: 20) ?: 0)
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val viewBinding = holder.binding

        // The header returns early and never reads dataList, whose index 0 is the placeholder.
        if (viewBinding is ProfileStarHeaderBinding) {
            bindHeader(viewBinding)
            return
        }

        if (viewBinding is ProfileStarItemBinding) {
            // The adapter position indexes dataList directly, which works because the placeholder
            // fills index 0.
            bindContent(viewBinding, dataList[position], position)
        }
    }

    override fun sendMoreRequest(position: Int) {
        // No request is sent before the first response arrives; a missing page number asks for
        // page 1.
        if (null != newResponse) {
            _listener?.more((newResponse?.paging?.page ?: 0) + 1)
        }
    }

    /**
     * 데이터 설정
     * @param newList           새로 받은 데이터
     */
    fun setData(newList: StarResponse) {
        // Page 1 means a fresh list, so the placeholder is put in front of the incoming items and
        // the old rows are dropped before the append below.
        if (newList.paging?.page == 1) {
            newList.items = arrayListOf(StarListType.Star()).apply {
                addAll(newList.items ?: arrayListOf())
            }
            dataList.clear()
            // 1페이지면 다 지웠다가 더하자.
            notifyDataSetChanged()
        }

        this.newResponse = newList
        // preSize marks where the new rows start, so only the appended range is announced; for
        // example, 21 rows plus 20 more inserts 20 rows starting at 21.
        val preSize = dataList.size
        dataList.addAll(newList.items ?: emptyList())

        callDiff(preSize)
        notifyItemRangeInserted(preSize, dataList.size - preSize)
    }

    /**
     * 별점 리스너 설정
     */
    fun setStarListener(listener: ProfileStarListener) {
        this._listener = listener
    }

    override fun getMultiType(position: Int): Int {
        // Position 0 is always the header, and every other position is a star row.
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    companion object
}
