/*
 * Shows a paged list of challenge history rows, each a group label above up to five badge images.
 * updateList appends a page, stores the newest paging and passes the pre-append size to callDiff.
 * isMore reports whether the stored cursor is non-null, and sendMoreRequest hands that cursor to
 * the closure set by setMoreClosure. dataList and paging are shared by these paths, so the closure
 * must be set before any more request is made; if it is not set, the request is skipped.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.loadUrl
import app.databinding.ChallengeHistoryBinding as CellChallengeHistoryBinding
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryBadgeItem
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryItem
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryPaging

class ChallengeHistoryAdapter : WelaaaRecyclerViewAdapter<CellChallengeHistoryBinding>() {
    // 필수로 있어야 하는 변수
    private var context: Context? = null
    private var dataList: ArrayList<HistoryItem> = ArrayList()
    /**
     * Starts with a null cursor, so isMore stays false until the first updateList supplies a page.
     */
    private var paging: HistoryPaging = HistoryPaging(null)
    private var moreClosure: ((String?) -> Unit)? = null

    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * 함수 클로져 셋팅하는 함수
     */
    fun setMoreClosure(moreClosure: ((String?) -> Unit)?) {
        this.moreClosure = moreClosure
    }

    /**
     * 리스트가 갱신될 때 실행해준다.
     */
    fun updateList(newList: List<HistoryItem>, newPaging: HistoryPaging) {
        // Read before appending so it marks where the new rows start: 10 existing rows plus 5 new
        // gives 10.
        val originPosition = dataList.size
        dataList.addAll(newList)
        paging = newPaging

        /**
         * 1. 갱신 전 dataList 의 사이즈를 callDiff 함수에 전달해줌.
         */
        callDiff(originPosition)
    }

    fun removeAll() {
        // Only the rows are reset; paging keeps its last value until the next updateList replaces
        // it.
        dataList = ArrayList()
    }

    override fun getCreateView(parent: ViewGroup): View {
        val binding = CellChallengeHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding.root
    }

    override fun getOriginItemCount(): Int {
        return dataList.size
    }

    /**
     * 1. paging 변수의 cursor 가 null 값이면 더보기 기능 미사용 처리
     */
    override fun isMore(): Boolean {
        return null != paging.cursor
    }

    override fun sendMoreRequest(position: Int) {
        moreClosure?.invoke(paging.cursor);
    }

    override fun onBindHolder(holder: BindingViewHolder<CellChallengeHistoryBinding>, position: Int) {
        val binding: CellChallengeHistoryBinding = holder.binding as CellChallengeHistoryBinding
        val row = dataList[position]
        bindItem(binding, row)
    }

    private fun bindItem(binding: CellChallengeHistoryBinding, item: HistoryItem) {
        binding.label.text = item.group_label

        // Only the first five badges are shown. Empty slots become INVISIBLE rather than GONE so
        // they keep their space: 3 badges fill slots 0–2 and blank slots 3–4.
        for (index in 0 until 5) {
            val view: View = binding.container.getChildAt(index)
            val badgeItem = item.items?.getOrNull(index)

            if (null == badgeItem) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                bindBadgeUI(view, badgeItem)
            }
        }
    }

    /**
     * The parameter is nullable, so a null item passes a null url to loadUrl.
     */
    private fun bindBadgeUI(layoutWeeks: View, weekItem: HistoryBadgeItem?) {
        val img: ImageView = layoutWeeks.findViewById(R.id.image_icon)
        img.loadUrl(weekItem?.image_url)
    }
}
