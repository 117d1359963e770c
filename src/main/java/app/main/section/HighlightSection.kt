/*
 * Shows a rolling, endlessly paging highlight banner in a home-tab section, filled from a
 * HighlightResponse, with an image sized by a ratio taken from Common.mainTitleData. setData
 * builds the pager once. It hands the response list and a HighlightPageFactory to an
 * InfinityViewPagerAdapter, sets page limits and margins for phone or tablet, and wires the pager,
 * activity and adapter into rollingView. The window and visibility callbacks only stop, clear or
 * restart rolling. Restarting on attach happens only after setData has given the adapter items.
 */
package app.main.section

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.BannerPagerBinding4
import app.detail4.ResultLambda
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.main.model.HighlightResponse

@SuppressLint("ClickableViewAccessibility")
class HighlightSection(
    context: Context,
    type: Common.ContentType?,
    fragment: HomeTabFragment,
    val listener: (Highlight) -> Unit
) : SectionView(context, type, CurationViewType.TYPE_HIGHLIGHT) {

    /**
     * The layout is inflated with no parent and is added in init as the section's child view.
     */
    val binding =
        DataBindingUtil.inflate<BannerPagerBinding4>(
            LayoutInflater.from(context),
            R.layout.layout_main_highlight,
            null,
            false,
        )

    private var adapter: InfinityViewPagerAdapter? = null
    private val baseActivity: FragmentActivity?

    var highlightResponse: HighlightResponse? = null

    init {
        // requireActivity runs during construction, so the section must be built while the
        // fragment is attached to an activity.
        baseActivity = fragment.requireActivity()
        addView(binding.root)
        if (baseActivity != null) {
            adapter = InfinityViewPagerAdapter(fragment)
        }
    }

    override fun onShow() {
        binding.rollingView.run {
            stopRolling()
            clearAdapter()
        }
    }

    override fun onHide() {
        binding.rollingView.stopRolling()
    }

    override fun onRefresh() {
        binding.rollingView.startRolling(7000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rolling restarts on reattach only when setData has already filled the adapter. It
        // resumes at the position kept in sectionInfo, or at page 0.
        if ((adapter?.count ?: 0) > 0) {
            binding.rollingView.run {
                setCurrentPosition(sectionInfo?.position ?: 0)
                startRolling(7000)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rollingView.stopRolling()
    }

    override fun setData(data: BannerListData) {
        super.setData(data)
        // The pager is filled only once; after the adapter holds items, later setData calls run
        // only the superclass update.
        if ((adapter?.count ?: 0) <= 0) {
            // A null value leaves the section untouched and returns early.
            highlightResponse = (data.value ?: return) as HighlightResponse
            // The block runs when the list is non-empty or null; with null data the adapter keeps
            // its current dataList.
            if (highlightResponse?.data?.isEmpty() != true) {
                binding.run {
                    // Any running timer is cancelled before the adapter and pager are rebuilt.
                    rollingView.timerCancel()
                    adapter?.let {
                        it.setDataList((highlightResponse?.data ?: it.dataList) as ArrayList<*>)
                        it.setInfinityDelegate(HighlightPageFactory(this@HighlightSection))
                    }

                    var offScreenPageLimit = 3
                    if (Common.isTablet(context)) {
                        offScreenPageLimit = 6
                    }

                    pager.run {
                        offscreenPageLimit = offScreenPageLimit
                    }

                    // On a phone the margin is 20dp plus 8dp, converted to pixels and back, so 28.
                    // At density 2 that is 40 + 16 = 56px, giving 28.
                    val marginStart = DPIUtil.shared.dp2px(20f)
                    val marginBetween = DPIUtil.shared.dp2px(8f)
                    var pageMargin = DPIUtil.shared.px2dp(marginStart + marginBetween)

                    if (Common.isTablet(context)) {
                        val mainPadding = DPIUtil.shared.dp2px(342f)
                        // On a tablet the margin is the screen width, minus the 20dp start and the
                        // 342dp padding, plus 8dp, all in dp. For 2560px at density 2: 2560 - 40 -
                        // 684 + 16 = 1852px, or 926.
                        pageMargin = DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels - marginStart - mainPadding + marginBetween)
                    }

                    rollingView.run {
                        setViewPager(pager, false)
                            .setActivity(baseActivity ?: FragmentActivity())
                            .setPageMargin(pageMargin)
                            .setAdapter(this@HighlightSection.adapter)  // the section's pager adapter, not the rolling view's own (still null)

                        setCurrentPosition(0)
                    }

                    // These defaults give a "280:59" ratio when the title data has no image info;
                    // the whole image block is skipped if Common.mainTitleData is null.
                    var url: String? = null
                    var width = 280
                    var height = 59

                    Common.mainTitleData?.run {
                        this.favHighlightMobileImageInfo?.let {
                            url = it.image
                            width = it.width ?: width
                            height = it.height ?: height
                        }

                        imageView.apply {
                            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                dimensionRatio = "$width:$height"
                                // Height is fixed at 59dp in pixels whatever the image info says;
                                // the image info's height only enters through the ratio string.
                                this.height = DPIUtil.shared.dp2px(59f).toInt()
                            }
                            // url is still null here when favHighlightMobileImageInfo is absent.
                            BindingUtils.loadUrl(this, url)
                        }
                    }
                }
            }
        }
    }
}
