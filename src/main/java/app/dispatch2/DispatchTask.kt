/*
 * A Runnable that stores a target object and an integer kind, and on run() casts the target to the
 * type that kind expects and performs one UI step on it. These steps include clearing a web
 * highlight, fitting text or layout sizes to measured dimensions, restoring viewer bars, resuming
 * an animation, and refreshing month item covers. The kind chosen at construction fixes the cast,
 * so a target of another type throws when run. Kinds with no branch do nothing. The companion
 * helper builds a kind-24 task and runs it at once on the calling thread.
 */
package app.dispatch2

import privadex.PrivaDexFragment
import app.databinding.BaseCardTripleBinding
import app.databinding.ContentCoverBinding as ItemTextRowBinding
import app.databinding.ReadingSummaryBinding3
import app.epub.viewer.EpubViewerFragment
import app.epub.viewer.ViewerBindLambda
import app.main.fragment.MonthItemFragment
import app.main.fragment.MonthItemFragment2
import app.picker.texture.TextureHost
import app.privadex.PeriodSelectEvent
import app.search.PopupAnchorView
import app.viewer.PdfViewerFragment
import util.ListUtils
import epub.ui.EpubWebView

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem

class DispatchTask : Runnable {
    /**
     * Selects the branch in run(). Only 3, 4, 8, 11, 12, 13, 16, 19, 22, 24, 25 and 26 have
     * branches.
     */
    val taskId: Int
    /**
     * Nullable and untyped. Every branch except 19 casts it to a non-null type, so a null target
     * makes that cast throw. Branch 19 ignores it.
     */
    val target: Any?

    constructor(target: Any?, taskId: Int) {
        this.taskId = taskId
        this.target = target
    }

    override fun run() {
        when (this.taskId) {
            11 -> {
                val webView = this.target as EpubWebView
                // Runs a function defined in the loaded page through a javascript: URL, so it only
                // has an effect once that page script exists.
                webView.loadUrl("javascript:deleteThisHighlight()")
                return
            }
            12 -> {
                val fragment = this.target as EpubViewerFragment
                // The binding lambda is skipped entirely while the view model is not ready.
                if (fragment.viewModel.isReady) {
                    fragment.runWithBinding(ViewerBindLambda(fragment, 15))
                }
                return
            }
            13 -> {
                val binding = this.target as ItemTextRowBinding
                // a single-line title gets one extra line of minimum height
                if (binding.wrapText.lineCount == 1) {
                    val layout = binding.rootLayout
                    // A non-zero minHeight means the extra line was already added, so running the
                    // task again does not keep growing the row. For example, height 100px and
                    // lineHeight 40 give a minHeight of 140.
                    if (layout.minHeight == 0) {
                        val height = layout.height
                        layout.minHeight = binding.wrapText.lineHeight + height
                        layout.requestLayout()
                    }
                }
                return
            }
            16 -> {
                val fragment = this.target as PdfViewerFragment
                val binding = fragment.binding
                // The binding is null once the fragment's view is gone, and nothing is restored
                // while the controller is meant to be hidden.
                if (binding != null && fragment.getViewModel().isControllerVisible) {
                    val view = binding.constraintLayoutTopBar
                    view.visibility = View.VISIBLE
                    val bottomLayout = binding.linearLayoutBottom
                    bottomLayout.visibility = if (!fragment.getViewModel().isBottomBarHidden()) View.VISIBLE else View.GONE
                    val controllerCard = binding.cardViewController
                    val accessibilityManager = fragment.getAccessibilityManager()
                    val touchExploration = accessibilityManager.isTouchExplorationEnabled
                    // With touch exploration on, the controller card stays hidden even though the
                    // top bar is shown.
                    controllerCard.visibility = if (!touchExploration) View.VISIBLE else View.GONE
                    val currentBinding = fragment.binding
                    val textView = currentBinding?.textViewCurrentPercent
                    // Trims the percent label and drops its suffix, so " 97% " yields 97. Missing
                    // or non-numeric text falls back to 0.
                    val num = textView?.text?.trim()?.toString()?.removeSuffix("%")?.toIntOrNull()
                    val i = num ?: 0
                    // The next button shows only when the bar is visible and the percentage is at
                    // least 96. At 95 it is hidden.
                    val reachedEnd = i >= 96
                    val bottomVisible = bottomLayout.visibility == View.VISIBLE
                    fragment.setNextButtonVisible(reachedEnd && bottomVisible)
                    val irregularWarningLayout = binding.constraintLayoutNoticeParent
                    val noticeVisible = fragment.isNoticeVisible()
                    irregularWarningLayout.visibility = if (noticeVisible) View.VISIBLE else View.GONE
                }
                return
            }
            19 -> {
                // Works only on static state in TextureHost.Oscillator. Speed resets to maxSpeed
                // rather than to any earlier value.
                TextureHost.Oscillator.animator.resume()
                TextureHost.Oscillator.isPaused = false
                TextureHost.Oscillator.speed = TextureHost.Oscillator.maxSpeed
                return
            }
            22 -> {
                val view = this.target as PopupAnchorView
                view.adjustView()
                return
            }
            24 -> {
                val binding = this.target as BaseCardTripleBinding
                val fontMetrics = binding.subtitleView.paint.fontMetrics
                // Line height spans the font's top to bottom metrics. With a height of 100px and a
                // lineHeight of 36, 100/36 is about 2.78, which truncates to 2 lines. A shorter
                // view still keeps 1 line.
                val lineHeight = fontMetrics.bottom - fontMetrics.top
                val textView = binding.subtitleView
                val lines = (textView.height / lineHeight).toInt()
                textView.maxLines = if (lines >= 1) lines else 1
                return
            }
            25 -> {
                val fragment = this.target as MonthItemFragment
                fragment.viewModel.fillCurrentMonthItem()
                // Fills the month item first so this read sees it. A missing value stays null,
                // giving no first content.
                val contentData = fragment.viewModel.monthItem.getValue() as MonthItem?
                val arrayList = contentData?.contents
                val firstContent = if (contentData != null && arrayList != null) {
                    ListUtils.firstOrNull(arrayList) as ContentData?
                } else {
                    null
                }
                // The service type comes from the fragment's own monthItem, not the view model's,
                // and is null when that is absent.
                var contentServiceType: Common.ServiceType? = null
                val monthItem = fragment.monthItem
                if (monthItem != null) {
                    contentServiceType = monthItem.contentServiceType
                }
                fragment.setBackgroundCover(firstContent, contentServiceType)
                fragment.loadThumbnails()
                return
            }
            26 -> {
                val fragment = this.target as MonthItemFragment2
                fragment.viewModel.fillCurrentMonthItem()
                val contentData = fragment.viewModel.monthItem.getValue() as MonthItem?
                val arrayList = contentData?.contents
                val firstContent = if (contentData != null && arrayList != null) {
                    ListUtils.firstOrNull(arrayList) as ContentData?
                } else {
                    null
                }
                // A missing content, cover info or URL passes null to loadBackgroundImage.
                val contentInfo = firstContent?.cover_image_info
                val ablum = contentInfo?.url
                fragment.loadBackgroundImage(ablum)
                fragment.bindContentThumbnails()
                return
            }
            3 -> {
                // Throws if the event holds no binding. The tab strip is taken to be the tab
                // layout's first child.
                val binding = (this.target as PeriodSelectEvent).binding!!
                val group = binding.tabLayout.getChildAt(0) as ViewGroup
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    // Each tab gets a 400dp minimum width converted to pixels, recomputed on every
                    // iteration.
                    group.getChildAt(i).minimumWidth = DPIUtil.shared.dp2px(400.0f).toInt()
                }
                return
            }
            // The same tab widening as kind 3, applied to a PrivaDexFragment's binding.
            8 -> {
                val binding = (this.target as PrivaDexFragment).binding!!
                val group = binding.tabLayout.getChildAt(0) as ViewGroup
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    group.getChildAt(i).minimumWidth = DPIUtil.shared.dp2px(400.0f).toInt()
                }
                return
            }
            4 -> {
                val binding = this.target as ReadingSummaryBinding3
                val view = binding.tvNumberOfTimesLabel
                val reference = binding.tvNumberOfTimes
                // Both labels copy the reference text
                // size in raw pixels.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, reference.textSize)
                binding.tvNumberOfTimesGuide.setTextSize(TypedValue.COMPLEX_UNIT_PX, reference.textSize)
                return
            }
        }
    }

    /**
     * The helper calls run() directly instead of posting it, so the subtitle view must already
     * have its laid-out height.
     */
    companion object {
        // Fits the subtitle's max lines to its laid-out height (kind 24), posted by HighlightCardFragment.
        fun checkTextLines(binding: BaseCardTripleBinding) = DispatchTask(binding, 24).run()
    }
}
