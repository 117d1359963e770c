/*
 * Displays one item made of a day-of-week tab strip above a nested grid of contents.
 * onCreateViewHolder builds the inner contents adapter and its grid once, and setContentItems
 * passes lists to it. setWeekItems stores the counts, prepares the day list and rebinds; the
 * rebind fills the tabs only while the strip is empty and attaches a listener that reports the
 * chosen Common.Week to OnClickListener and logs the event. Content clicks are forwarded as
 * content ids.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.databinding.TabbedListBinding as WebNovelWeekBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount
import kr.co.quasanex.youngkangapp.R
class WebNovelWeekAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var contentsAdapter: WebNovelWeekContentsAdapter? = null
    private var contentList: List<APIWebNovelDay.Contents>? = null
    private var weekData: APIWebNovelDayCount.Response? = null
    private var onClickListener: OnClickListener? = null

    /**
     * A tab whose tag equals this day is selected when the tabs are built.
     */
    private var selectDay = Utils.currentDayOfWeek()

    /**
     * Assigned in onCreateViewHolder; addTab reads it, so it must not run before the view holder
     * is created.
     */
    lateinit var binding: WebNovelWeekBinding

    interface OnClickListener {
        fun onWebNovelWeekClick(selectDay: Common.Week?)
        fun onContentClick(contentId: Int)
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = WebNovelWeekBinding.inflate(LayoutInflater.from(context), parent, false)

        contentsAdapter = WebNovelWeekContentsAdapter(context) { contentId, _ ->
            onClickListener?.onContentClick(contentId)
        }

        // The grid has six spans: phones give each item 2 spans for 3 columns, and tablets give 1
        // span for 6 columns.
        val layoutManager = GridLayoutManager(context, 6)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (Common.isTablet(context)) 1 else 2
        })

        binding.recyclerView.run {
            this.layoutManager = layoutManager
            adapter = contentsAdapter
        }

        // Shows any content list that arrived before the view holder existed.
        setContentItems(contentList ?: emptyList())

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(weekData)
    }

    inner class ViewHolder(private val binding: WebNovelWeekBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: APIWebNovelDayCount.Response?) {
            binding.emptyText.text = Common.mainTitleData?.webnovel_app_of_the_week ?: itemView.context?.getString(R.string.webNovelWeekTitle)

            // Tabs are built only when the strip is empty, so a bind with no week data adds
            // nothing and a later bind tries again; once built, later week data leaves the
            // existing tabs unchanged.
            if (binding.tabLayout.tabCount == 0) {
                addTab()
            }

            // Attached after addTab, so the first selection made while the tabs are built reaches
            // neither the listener nor the log; clearing first keeps each rebind to a single
            // listener.
            setTabListener(binding.tabLayout)
        }
    }

    fun setClickListener(onItemClickListener: OnClickListener) {
        onClickListener = onItemClickListener
    }

    fun setContentItems(newItems: List<APIWebNovelDay.Contents>) {
        contentList = newItems
        contentsAdapter?.setItems(newItems)
    }

    fun setWeekItems(newItems: APIWebNovelDayCount.Response) {
        weekData = newItems
        weekData?.not_yet_finalized?.initShowDays()
        weekData?.not_yet_finalized?.initDefaultDay()
        notifyItemChanged(0)
    }

    private fun addTab() {
        binding.tabLayout.run {
            // The completed tab comes first and only when the finalized count is above zero; null
            // data counts as zero.
            if ((weekData?.finalized ?: 0) > 0) {
                newTab().setText(Common.Week.completed.getParamName(this@WebNovelWeekAdapter.context)).setTag(Common.Week.completed).apply {
                    addTab(this)
                }
            }

            weekData?.not_yet_finalized?.showDays?.forEach {
                newTab().setText(it.getParamName(this@WebNovelWeekAdapter.context)).setTag(it).apply {
                    addTab(this)

                    if (this.tag == selectDay) {
                        selectTab(this)
                    }
                }
            }
        }
    }

    private fun setTabListener(tabLayout: TabLayout) {
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // as? gives null for a tab without a Common.Week tag.
                onClickListener?.onWebNovelWeekClick(tab?.tag as? Common.Week)

                //검색 조건 변경 로그
                TrackingLogic.logAnalyticsLogEvent("Main_w_day_click", mapOf())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
