/*
 * Shows the monthly picks section of the main screen as an endlessly rolling pager, with one page
 * per month entry. The layout and the pager adapter are created once, at construction. The first
 * setData call fills the adapter. Later calls only restore the saved scroll position. The rolling
 * view writes each page change back into sectionInfo, and the restore reads it from there.
 * onNextPage and onPrevPage move the underlying pager one step.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.databinding.AutoRollingBinding2

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm.MonthData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm.Response
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.ThisMonthPagerFragment

class ThisMonthView protected constructor(context: Context, fragment: Fragment) : MainTypeBaseView(context, null, 0, null, MainType.TYPE_MONTH) {
    lateinit var binding: AutoRollingBinding2
        private set
    var baseActivity: FragmentActivity? = null
    /**
     * Built against the host fragment in init. Its item count is the flag setData uses to tell a
     * first bind from a repeat.
     */
    private var adapter: InfinityViewPagerAdapter? = null

    lateinit var monthList: ArrayList<MonthData>

    var showMain: Boolean? = null

    init {
        binding = AutoRollingBinding2.inflate(LayoutInflater.from(context))
        addView(binding.root)
        adapter = InfinityViewPagerAdapter(fragment)
    }

    override fun onClear() {
        super.onClear()

        binding.D.clearAdapter()
    }

    fun onNextPage() {
        binding.F.currentItem = binding.F.currentItem + 1
    }

    fun onPrevPage() {
        binding.F.currentItem = binding.F.currentItem - 1
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        data.apply {
            val category = (sectionData as Response).category
            showMain = category?.show_main
            // Only an explicit false hides the title. A missing category or flag gives null, and
            // the title stays shown.
            if (showMain == false) {
                binding.E.visibility = View.GONE
            }
        }

        // A filled adapter means the section was built before, so pages are not rebuilt. Only the
        // position saved by the listener below is restored, falling back to 0.
        if ((adapter?.count ?: 0) > 0) {
            binding.D.currentPosition = sectionInfo?.scrollPosition ?: 0
            return
        }

        monthList = (data.sectionData as Response).items ?: arrayListOf()
        // With no items, nothing is attached to the rolling view, and the next setData tries to
        // build the section again.
        if (monthList.isEmpty()) {
            return
        }

        adapter?.let {
            it.setDataList(monthList)
            // Ten rounds of the list give the rolling effect room in both directions. For example,
            // 3 months give a maxCount of 30.
            it.maxCount = monthList.size * 10

            it.setInfinityDelegate(object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                // Both branches build the same page. contentType must be non-null by the time a
                // page is created, or the !! throws.
                override fun createFragment(position: Int): Fragment {
                    return if (contentType == Common.ContentType.audiobook) {
                        ThisMonthPagerFragment(contentType!!).apply {
                            setMonthData(monthList[position])
                        }
                    } else {
                        ThisMonthPagerFragment(contentType!!).apply {
                            setMonthData(monthList[position])
                        }
                    }
                }
            })
        }

        binding.F.offscreenPageLimit = 1
        binding.D.setListener(object : Delegate.Action1<Int> {
            override fun run(pos: Int) {
                // Keeps the current page in the section info, so a later setData can return to it.
                sectionInfo?.scrollPosition = pos
            }
        })

        // Tablets center the page by leaving the remaining width as margin
        val margin = if (Common.isTablet(context)) {
            DPIUtil.shared.px2dp((DPIUtil.shared.widthPixels.toFloat() - DPIUtil.shared.dp2px(foldRatioWidth + 12f)))
        } else {
            28f
        }

        // The pager, activity, margin and adapter must all be set here before the position is
        // reset below.
        binding.D
            .setViewPager(binding.F, false)
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(margin)
            .setAdapter(adapter)

        // Always starts a freshly built section on the first page.
        binding.D.currentPosition = 0
    }

    private val minimumHeight: Float
        get() = DPIUtil.shared.dp2px(420f)

    private val foldRatioWidth: Float
        get() = Utils.calculateRatioContent(717f, 320f)
}

// The binding's views under the names this view reads them by.
private val AutoRollingBinding2.D get() = rollingView
private val AutoRollingBinding2.E get() = titleLayout
private val AutoRollingBinding2.F get() = viewPager
