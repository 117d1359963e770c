/*
 * Shows the kids theme section as a single card whose inner grid reveals theme items four at a
 * time. setItems stores the response and resets the paging cursor startIndex. sendContentItems
 * copies the next slice into ThemeContentsKidsAdapter, replacing its list on the first slice and
 * appending after that. The inner adapter only exists after onCreateViewHolder, which also sends
 * the first slice, so data set earlier appears once the card is created. Item clicks go to the
 * MainListener given through setMainListener and are logged as an analytics event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardListBinding4 as ThemeKidsBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class ThemeKidsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var themeData: ThemeResponse? = null
    private var themeContentsAdapter: ThemeContentsKidsAdapter? = null
    /**
     * Index of the first theme item not yet handed to the inner adapter; set back to 0 whenever
     * new data arrives.
     */
    private var startIndex = 0
    private var _listener: MainListener? = null

    // ViewHolder Class
    inner class ViewHolder(private val binding: ThemeKidsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ThemeResponse?) {
            // The more button appears only when there are more than four items in total, because
            // the first four are already sent without it.
            binding.cardViewMore.visibility = if (4 < (themeData?.items?.size ?: 0)) View.VISIBLE else View.GONE
            binding.titleTextView.text = Common.mainTitleData?.kids_app_recommend
            binding.cardViewMore.setOnClickListener {
                sendContentItems()
                // Once the cursor reaches the end the button is hidden, e.g. 10 items after the
                // slices 0-4, 4-8 and 8-10.
                if (startIndex >= (themeData?.items?.size ?: 0)) {
                    binding.cardViewMore.visibility = View.GONE
                }
            }
        }
    }

    private fun sendContentItems() {
        // Does nothing while the inner adapter is missing, so startIndex only advances for slices
        // that were actually delivered.
        themeContentsAdapter?.apply {
            // The slice end is capped at the list size: with 6 items and startIndex 4, endIndex is
            // min(6, 8) = 6.
            val endIndex = minOf(themeData?.items?.size ?: 0, startIndex + 4)
            val newData = themeData?.items?.subList(startIndex, endIndex)?.let { ArrayList(it) }
            if (startIndex == 0) {
                newData?.let { setItems(it) }  // 초기화
            } else {
                newData?.let { updateItems(it) }  // 추가
            }
            // Null data adds nothing, so the cursor stays where it is.
            startIndex += newData?.size ?: 0
        }
    }

    // RecyclerView 설정
    private fun setupRecyclerView(binding: ThemeKidsBinding) {
        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // On tablets each item takes one of the two spans, giving two columns;
                    // otherwise an item fills both spans, so there is one item per row.
                    return when (Common.isTablet(context)) {
                        true -> 1
                        false -> spanCount
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
    }

    // ViewHolder 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ThemeKidsBinding.inflate(LayoutInflater.from(context), parent, false)
        themeContentsAdapter = ThemeContentsKidsAdapter(context = context){
            // An item without an id ends the callback early, so neither the listener nor the
            // analytics log runs.
            _listener?.onCuration(it.id?.toInt() ?: return@ThemeContentsKidsAdapter, Common.CurationEntryPointType.THEME, it.code)
            TrackingLogic.logAnalyticsLogEvent(
                "Main_k_thema_click",
                mapOf(
                    "thema_title" to it.title
                )
            )
        }
        setupRecyclerView(binding)
        // Sends the first slice if data was set before the card existed.
        sendContentItems()
        binding.recyclerView.adapter = themeContentsAdapter // Adapter 설정
        return ViewHolder(binding)
    }

    // ViewHolder에 데이터 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.bind(themeData)
    }

    fun setItems(newItems: ThemeResponse?) {
        // A null response is ignored and the current data stays.
        newItems ?: return
        themeData = newItems
        startIndex = 0
        sendContentItems()
    }

    // 항목 개수 반환
    override fun getItemCount(): Int = 1

    fun setMainListener(listener: MainListener) {
        this._listener = listener
    }

    companion object

}
