/*
 * Shows one RecyclerView row that holds a horizontal ViewPager2, which pages endlessly through the
 * month items of monthResponse using MonthFragmentAdapter. onCreateViewHolder inflates the row,
 * keeps its ViewPager2 in pager, and runs setupPager only while the host fragment is added.
 * setupPager does nothing unless monthResponse is already set, so the data has to arrive before
 * the row is created. The adapter also holds the home screen's lists. Each setter stores its
 * value, passes the popular lists to the host's sort adapters when those exist, and then calls
 * notifyDataSetChanged.
 */
package app.main

import app.main.PlainViewHolder as MonthViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import app.databinding.BannerPagerBinding
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

/**
 * 배너 페이저 어댑터
 */
class BannerPagerAdapter(private val context: Context,private val fragmentHost: HomeTabFragment)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 배너 데이타
     */
    var monthResponse: MonthResponse? = null
    /**
     * Replaced every time the row is created, and null until then.
     */
    var pager: ViewPager2? = null

    /** The host tab's view lifecycle, which the pager refresh runs in. */
    val lifecycleOwner get() = fragmentHost.viewLifecycleOwner

    /**
     * 페이저 설정
     */
    fun setupPager(vp: ViewPager2) {
        // Without data the pager gets no padding, transformer or adapter. Assigning monthResponse
        // later does not call this method again by itself.
        if (monthResponse == null) return
        val marginPx = DPIUtil.shared.dp2px(20f);
        val gapPx = DPIUtil.shared.dp2px(8f);
        // On a phone the offset is 20 dp + 8 dp = 28 dp, in pixels.
        var offset = marginPx + gapPx;

        if (Common.isTablet(vp.context)) {
            val width = DPIUtil.shared.dp2px(320f);
            // On a tablet the offset is based on a 320 dp page. For a screen 800 px wide at one px
            // per dp, it is 800 − 20 − 320 + 8 = 468.
            offset = DPIUtil.shared.widthPixels - marginPx - width + gapPx
        }
        else {
            // Only phones get this 20 dp right padding; the tablet branch leaves the padding
            // unchanged.
            vp.setPadding(0, 0, DPIUtil.shared.dp2px(20f).toInt(), 0)
        }
        vp.setPageTransformer(OffsetPageTransformer(offset))
        // Tablets keep 6 pages alive on each side of the current one, phones keep 3.
        vp.offscreenPageLimit = if (Common.isTablet(vp.context)) 6 else 3
        // The view keeps no saved state of its own, so the position set below is not overwritten
        // by a restored one.
        vp.isSaveEnabled = false
        // Mode 0 makes the pages MonthItemFragment instances.
        monthResponse?.let { vp.adapter = MonthFragmentAdapter(fragmentHost, it, 0) }

        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The start item is 1_073_741_823 rounded down to a multiple of the list size. With 5
        // items that is 1_073_741_823 − 3 = 1_073_741_820, which maps to index 0.
        vp.isUserInputEnabled = true
        // 양방향으로 넘길 수 있도록 중간 위치의 첫 항목에서 시작
        monthResponse?.items?.takeIf { it.isNotEmpty() }?.let { month ->
            vp.setCurrentItem(1_073_741_823 - 1_073_741_823 % month.size, false)
        }
    }

    /**
     * There is one row, the pager host, even when monthResponse is null; in that case the pager is
     * inflated but left unconfigured.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh: MonthViewHolder = holder as MonthViewHolder
        if(monthResponse != null && monthResponse!!.items != null) {
            monthResponse!!.items?.getOrNull(position).apply {

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<BannerPagerBinding>(
                LayoutInflater.from(context),
                R.layout.fragment_month_pager, parent, false
            )
        // The row is built here and not in onBindViewHolder, so the pager is configured once per
        // created row.
        pager = binding.viewPager
        // While the host is not added, the pager stays unconfigured.
        if (fragmentHost.isAdded) setupPager(pager!!)
        return MonthViewHolder(binding.root)
    }

    // The lists the home screen's pager pages show, each kept as given; a new one redraws the pages.
    // The popular lists also go to the host's popular rows (all, e-book, audiobook) that show them.
    @JvmField var myCurationHeader: Any? = null
    @JvmField var myZzim: Any? = null
    @JvmField var recommendHeader: Any? = null
    @JvmField var hot21List: Any? = null
    @JvmField var new30List: Any? = null
    var toddler21List: Any? = null
    var isToddler: Boolean = false
    @JvmField var dailyHot21List: Any? = null
    @JvmField var audiobookHot21List: Any? = null
    @JvmField var resultSet: Any? = null

    fun setMyCurationHeader(contents: Any?) { myCurationHeader = contents; notifyDataSetChanged() }
    fun setMyZzim(zzims: Any?) { myZzim = zzims; notifyDataSetChanged() }
    fun setRecommendHeader(response: Any?) { recommendHeader = response; notifyDataSetChanged() }
    fun setHot21List(ebooks: Any?) { hot21List = ebooks; fragmentHost.allTabAdapter?.setItemsAndSort(item = ebooks); notifyDataSetChanged() }
    fun setNew30List(result: Any?) { new30List = result; notifyDataSetChanged() }
    /**
     * The list and the toddler flag change together and trigger a single redraw.
     */
    fun setToddler21List(list: Any?, toddler: Boolean) { toddler21List = list; isToddler = toddler; notifyDataSetChanged() }
    fun setDailyHot21List(ebooks: Any?) { dailyHot21List = ebooks; fragmentHost.ebookSortAdapter?.setItemsAndSort(item = ebooks); notifyDataSetChanged() }
    fun setAudiobookHot21List(ebooks: Any?) { audiobookHot21List = ebooks; fragmentHost.audiobookSortAdapter?.setItemsAndSort(item = ebooks); notifyDataSetChanged() }
    fun setResultSet(result: Any?) { resultSet = result; notifyDataSetChanged() }
}
