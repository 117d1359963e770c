/*
 * Shows one header row holding a tab row of weekdays, with an optional completed tab, above a
 * six-column grid of day contents. onCreateViewHolder inflates the row, stores its binding and
 * wires the grid's ContentsAdapter. bind then builds the tabs from response and attaches
 * MainTabListener. Grid clicks resolve the clicked item and hand it to pagingHelper to open a
 * download.
 */
package app.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.RecyclerTabBaseBinding
import app.main.tab.SpanCountLookup
import app.util.AppUtil
import app.lambdas.ItemClickCallback
import com.google.android.material.tabs.TabLayout
import font.TypefaceHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay.Contents
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount

@SuppressLint("NotifyDataSetChanged")
class ContentHeaderAdapter(
    val context: Context,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A finalized count above zero adds the completed tab, and not_yet_finalized.showDays adds one
     * tab per day; this is read only when the header binds.
     */
    var response: APIWebNovelDayCount.Response? = null

    var days: List<Contents>? = null

    /** Null until the header row is first created; a day list that comes earlier waits in days. */
    var dayAdapter: ContentsAdapter? = null

    /**
     * Used on every grid click, and a click before it is assigned throws.
     */
    lateinit var pagingHelper: MainListener

    /**
     * Set in onCreateViewHolder; bind adds tabs through it, and it is the holder's own binding
     * while one header row exists.
     */
    lateinit var binding: RecyclerTabBaseBinding

    inner class WeekFilterViewHolder(private val b: RecyclerTabBaseBinding) :
        RecyclerView.ViewHolder(b.root) {
        private val adapter: ContentHeaderAdapter
            get() = this@ContentHeaderAdapter

        fun bind() {
            with(itemView.context) {
                b.run {

                    emptyText.text =
                        Common.mainTitleData?.webnovel_app_of_the_week ?: this@with?.getString(R.string.title_epsth)

                    //default 오늘 요일에 맞는 탭 선택
                    tabLayout.also {

                        // Tabs are built only on the first bind, so rebinding never appends
                        // duplicate tabs.
                        if (tabLayout.tabCount == 0) {
                            val tabs = adapter.binding.tabLayout

                            //완결 탭추가
                            if ((adapter.response?.finalized
                                    ?: 0) > 0
                            ) tabs.newTab().apply {
                                // Skipped when finalized is null or zero; when added, it comes
                                // first and is not selected.
                                Common.Week.completed
                                    .let { week ->
                                        setText(week.getParamName(adapter.context))
                                        tag = week
                                        tabs.addTab(this)
                                    }
                            }

                            adapter.response?.not_yet_finalized?.run {

                                this.showDays?.forEach { week ->
                                    tabs.newTab().apply {
                                        setText(week.getParamName(adapter.context))
                                        tag = week
                                        tabs.addTab(this)
                                        // Only the tab for today's week is selected; if showDays
                                        // lacks today, this loop selects none.
                                        if (tag == adapter.currentWeek) {
                                            tabs.selectTab(this, true)
                                        }
                                    }
                                }
                            }
                        }

                        // Cleared first because bind can run again, which would otherwise stack
                        // another MainTabListener.
                        it.clearOnTabSelectedListeners()
                        it.addOnTabSelectedListener(MainTabListener(adapter, tabLayout))

                        for (i in 0 until it.tabCount) {
                            it.getTabAt(i)?.let { tab ->
                                adapter.setTabTypeface(
                                    tabLayout,
                                    i,
                                    tab.isSelected
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    val currentWeek: Common.Week = AppUtil.getTodayWeek()

    /**
     * Called once per inflated header row, and each call replaces dayAdapter with a fresh adapter.
     */
    private fun RecyclerTabBaseBinding.setDayItems() {
        dayAdapter = ContentsAdapter(context = context, clickCallback = object : ItemClickCallback(null, -1) {
            override fun invoke(clickedParent: Any?, clickedDays: Any?): Unit = run ContentsAdapter@{
            val downloadContent = SquareToFreeModel()

            // clickedParent is used as an index into days; null days or an index outside the list
            // ends the click with no action, e.g. index 5 on a three-item list.
            val clickedDayPlatformId = days?.getOrNull(clickedParent as Int)?.platform_id?.toInt() ?: return@ContentsAdapter

            // The item is then looked up by platform id, so the first item sharing that id
            // supplies the URLs.
            days?.find { it.platform_id.toInt() == clickedDayPlatformId }?.let {
                downloadContent.run {
                    idx = "$type|$clickedDayPlatformId"
                    with(pagingHelper) {
                        setTitle(
                            type = Category.DAY_NOVEL, idx = clickedDayPlatformId.toString(), url = "default"
                        )
                        previewUrl = it.preview_url
                        productionUrl = it.production_url
                        tag = Category.DAY_NOVEL
                        url = "default"

                        // The trailing lambda resets url and forwards clickedDays to onClick as a
                        // day-novel click.
                        clickDownload(downloadContent, this@ContentHeaderAdapter.context) {
                            url = "default"
                            onClick(clickedDays, type = Category.DAY_NOVEL)
                        }
                    }
                }
            }
        } })

        recyclerView.apply {
            // Six spans per row; SpanCountLookup decides how many of them each item takes.
            layoutManager = GridLayoutManager(context, 6).apply {
                spanSizeLookup = SpanCountLookup(this@ContentHeaderAdapter, 6)
            }
            adapter = dayAdapter
        }
        // Null days becomes an empty list, so the grid starts with zero items instead of a null
        // list.
        days = days ?: emptyList()
        dayAdapter?.items = days
        dayAdapter?.notifyDataSetChanged()
    }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = RecyclerTabBaseBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.setDayItems()

        return WeekFilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WeekFilterViewHolder).bind()
    }

    /**
     * Looks up the tab view at position inside the tab layout's first child and sets the font on
     * each TextView directly inside it. A negative position, a missing or non-ViewGroup child, or
     * a null typeface leaves the tab unchanged.
     */
    fun setTabTypeface(tabLayout: TabLayout, position: Int, selected: Boolean) {
        if (position >= 0) {
            // One fixed font id is used for the selected tab and another for every other tab.
            val fontId = if (selected) 2131296263 else 2131296265
            val vg = tabLayout.getChildAt(0) as? ViewGroup
            vg?.getChildAt(position)?.let {
                if (it is ViewGroup) {
                    val font = TypefaceHelper.getTypeface(
                        fontId, context
                    )
                    if (font != null) {
                        for (x in 0 until it.childCount) {
                            if (it.getChildAt(x) is TextView) {
                                (it.getChildAt(x) as TextView).setTypeface(
                                    font
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /** The tab that picks the week shown, set once the day counts arrive. */
    var categoryFilter: CategoryFilter? = null

    /** The kinds a day tab's title, tag and click carry. */
    object Category {
        const val DAY_NOVEL = "day_novel"
    }
}
