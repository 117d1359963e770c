/*
 * Shows highlight items as an automatically rolling pager of HighlightPagerFragment pages, with a
 * header image above it. The constructor builds the adapter from the host fragment, and setData
 * binds a HighlightResponse to that adapter once. setData also sets the page margin and offscreen
 * limit and configures the rolling view, after which the lifecycle callbacks start and stop
 * rolling. Share taps on each page go back out through the onShare callback.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.AutoRollingBannerBinding3 as HighlightViewBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.main.model.HighlightResponse
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.HighlightPagerFragment

class RollingHighlightView : MainTypeBaseView  {

    private val binding = HighlightViewBinding.inflate(LayoutInflater.from(context))
    private var highlightResponse: HighlightResponse? = null
    private var baseActivity: FragmentActivity? = null

    private var adapter: InfinityViewPagerAdapter? = null
    /**
     * Receives the Highlight whose share action was tapped on a page.
     */
    private val onShare: (Highlight) -> Unit

    constructor(context: Context, contentType: Common.ContentType?, fragment: Fragment, onShare: (Highlight) -> Unit) : super(context, contentType = contentType, mainType = MainType.TYPE_HIGHLIGHT) {
        this.onShare = onShare
        baseActivity = fragment.requireActivity()
        addView(binding.root)
        if (baseActivity != null) {
            adapter = InfinityViewPagerAdapter(fragment)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rolling only resumes once setData has filled the adapter, starting from the section's
        // saved scroll position or 0 if there is none.
        if ((adapter?.count ?: 0) > 0) {
            binding.rollingView.setCurrentPosition(sectionInfo?.scrollPosition ?: 0)
            binding.rollingView.startRolling(7000)
        }
    }

    override fun onClear() {
        binding.rollingView.stopRolling()
        binding.rollingView.clearAdapter()
        super.onClear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rollingView.stopRolling()
    }

    override fun onPause() {
        super.onPause()
        binding.rollingView.stopRolling()
    }

    override fun onResume() {
        super.onResume()
        binding.rollingView.startRolling(7000)
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        // After the adapter has pages, later setData calls keep the existing pages, although
        // super.setData above still receives the new section info.
        if ((adapter?.count ?: 0) > 0) {
            return
        }
        data.sectionData ?: return

        // sectionData must be a HighlightResponse here, because the cast throws for any other
        // type.
        highlightResponse = data.sectionData as HighlightResponse

        // A null data list is not treated as empty, so setup continues and the adapter keeps its
        // previous dataList.
        val isEmpty = highlightResponse?.data?.isEmpty() ?: false
        if (isEmpty)
            return

        binding.rollingView.timerCancel()
        adapter?.let {
            val list = (highlightResponse?.data ?: it.dataList) as ArrayList<*>
            it.dataList = list
            it.infinityDelegate = object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                override fun createFragment(position: Int): Fragment {
                    // getOrNull gives the page a null Highlight for a position outside the list
                    // instead of throwing.
                    val data = highlightResponse?.data?.getOrNull(position)
                    val fragment = HighlightPagerFragment(data) { data: Highlight ->
                        this@RollingHighlightView.onShare(data)
                    }
                    return fragment
                }
            }
        }
        // Tablets keep 6 pages alive on each side of the current one, and phones keep 3.
        binding.pager.offscreenPageLimit = if (Common.isTablet(context)) 6 else 3

        val sideMargin = DPIUtil.shared.dp2px(20f)
        val gap = DPIUtil.shared.dp2px(8f)
        // Phone margin is the 20dp side margin plus the 8dp gap, added in pixels and converted
        // back to dp for setPageMargin.
        var pageMargin = DPIUtil.shared.px2dp(sideMargin + gap)

        if (Common.isTablet(context)) {
            // On tablets the margin is what remains of the screen width beside a 342dp page
            val widthDP = DPIUtil.shared.dp2px(342f)
            // This is the screen width minus the side margin and page width, plus the gap, all in
            // pixels before the conversion back to dp.
            pageMargin = DPIUtil.shared.widthPixels - sideMargin - widthDP + gap
            pageMargin = DPIUtil.shared.px2dp(pageMargin)
        }

        binding.rollingView
            .setViewPager(binding.pager, false)
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(pageMargin)
            .setAdapter(adapter)

        binding.rollingView.currentPosition = 0

        val iv = binding.imageView
        // The header image is only set up when title data has been loaded.
        Common.mainTitleData?.run {
            val imageInfo = this.favHighlightMobileImageInfo
            val params = iv.layoutParams as ConstraintLayout.LayoutParams

            params.height = DPIUtil.shared.dp2px(59f).toInt()
            // Height is fixed at 59dp and the width follows the image's own ratio, so a 560x118
            // image gives "560:118", and missing info falls back to 280:59.
            params.dimensionRatio = "${imageInfo?.width ?: 280}:${imageInfo?.height ?: 59}"
            iv.layoutParams = params
            iv.loadUrl(imageInfo?.image)
        }

    }
}
