/*
 * Routes ViewPager2 page events to one of several screens, chosen by the integer `type` given at
 * construction, and drives each screen's page-dependent UI. `target` is cast to the screen class
 * that matches `type`, so a mismatched pair fails with a ClassCastException on the first event.
 * For scrolling, it cross-fades texts in UiStateDialog (type 0) and images, indicator and card in
 * HomeFragment (type 6). For page selection, it updates dot indicators, refreshes tab fragments
 * only when the tab changes, or syncs a PDF viewer's anchor page, progress, label and sleep timer.
 */
package app.dialog

import android.view.View
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.auth.OnboardingFragment
import app.home.HomeFragment
import app.main.click.OnboardingDialog
import viewer.SleepTimerState
import app.privadex.PeriodSelectEvent
import app.privadex.PrivaDexFragment
import privadex.ReadingStatusFragment
import privadex.PrivaDexFragment as ReadingStatusTabFragment
import app.viewer.PdfViewerFragment
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kotlin.math.pow

/**
 * `target` must be an instance of the class that the `type` branches cast it to; an unhandled type
 * makes every callback do nothing.
 */
class PageCallbacks(
    val target: Any,
    val type: Int,
) : ViewPager2.OnPageChangeCallback() {


    @Suppress("UNCHECKED_CAST")
    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Called repeatedly during a drag, where positionOffset runs from 0 up to just below 1
        // while moving from `position` toward `position + 1`.
        when (type) {
            0 -> {
                val impl = (target as UiStateDialog)
                // Past the halfway point the texts of the next page are shown
                val selectedIndex = when (positionOffset) {
                    0f -> {
                        position
                    }
                    in 0f..0.5f -> {
                        position
                    }
                    else -> {
                        position + 1
                    }
                }
                // A parabola that is 1 at offsets 0 and 1 and 0 at 0.5, so the title fades out
                // before the text swap at the midpoint and fades back in after it; offset 0.25
                // gives 4 × 0.0625 = 0.25.
                val currentAlpha = 4 * (positionOffset - 0.5).pow(2).toFloat()
                // At an offset of exactly 0 the texts are left as onPageSelected set them, and
                // only the alpha is reset to 1.
                if (positionOffset > 0f) {
                    // With a single state the subtitle and accessibility description stay on index
                    // 0 whatever index was computed.
                    if(impl.uiStates.size == 1) {
                        impl.binding!!.subtitleView.text = impl.uiStates.getOrNull(0)?.title
                        impl.binding!!.container.contentDescription = "${impl.uiStates.getOrNull(0)?.title} ${impl.uiStates.getOrNull(0)?.subTitle}"
                    } else {
                        impl.binding!!.subtitleView.text = impl.uiStates.getOrNull(selectedIndex)?.title
                        impl.binding!!.container.contentDescription = "${impl.uiStates.getOrNull(selectedIndex)?.title} ${impl.uiStates.getOrNull(selectedIndex)?.subTitle}"
                    }
                    impl.binding!!.titleView.text = impl.uiStates.getOrNull(selectedIndex)?.subTitle

                }
                impl.binding!!.titleView.alpha = currentAlpha
            }
            6 -> {
                // HomeFragment has three pages: the first image fades into the third, the third
                // then fades into the second image and card.
                val impl = (target as HomeFragment)
                val firstImageView = impl.binding!!.firstImageView
                val thirdImageView = impl.binding!!.thirdImageView

                when (position) {
                    0 -> {
                        // Linear cross-fade, e.g. offset 0.3 gives the first image 0.7 and the
                        // third 0.3.
                        firstImageView.alpha = 1f-positionOffset
                        thirdImageView.alpha = positionOffset
                    }
                    1 -> {
                        firstImageView.alpha = 0f
                        thirdImageView.alpha = 1f-positionOffset
                    }
                    2 -> {
                        firstImageView.alpha = 0f
                        thirdImageView.alpha = 0f
                    }
                }

                val tabLayoutIndicator = impl.binding!!.tabLayoutIndicator

                when(position) {
                    0 -> {
                        tabLayoutIndicator.alpha = 1f
                        tabLayoutIndicator.visibility = View.VISIBLE
                    }
                    1 -> {
                        tabLayoutIndicator.visibility = View.VISIBLE
                        // On phones the tab indicator fades out while moving from page 1 to page 2
                        // and is removed from layout on page 2; on tablets it stays fully visible.
                        if (!Common.isTablet(impl.context ?: impl.requireContext())) {
                            tabLayoutIndicator.alpha = 1f-positionOffset
                        } else {
                            tabLayoutIndicator.alpha = 1f
                        }
                    }
                    2 -> {
                        if (!Common.isTablet(impl.context ?: impl.requireContext())) {
                            tabLayoutIndicator.visibility = View.GONE
                            tabLayoutIndicator.alpha = 0f
                        } else {
                            tabLayoutIndicator.visibility = View.VISIBLE
                            tabLayoutIndicator.alpha = 1f
                        }
                    }
                }

                val secondImageView = impl.binding!!.secondImageView
                val cardView = impl.binding!!.cardView

                when (position) {
                    0 -> {
                        secondImageView.alpha = 0f
                        // The second image and card fade in from page 1 but only accept input once
                        // page 2 is reached.
                        secondImageView.isEnabled = false
                        cardView.alpha = 0f
                        cardView.isEnabled = false
                    }
                    1 -> {
                        secondImageView.alpha = positionOffset
                        secondImageView.isEnabled = false
                        cardView.alpha = positionOffset
                        cardView.isEnabled = false
                    }
                    2 -> {
                        secondImageView.alpha = 1f
                        secondImageView.isEnabled = true
                        cardView.alpha = 1f
                        cardView.isEnabled = true
                    }
                }

            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val impl = (target as UiStateDialog)
                // Unlike the scroll path, this sets the title immediately and marks the dot whose
                // child index equals the page as selected.
                impl.binding!!.titleView.text = impl.uiStates.getOrNull(position)?.subTitle

                impl.binding!!.linearLayoutDotContainer.children.forEachIndexed { index, view ->
                    view.isSelected = index == position
                }
            }
            1 -> {
                val impl = (target as UiStateDialog)
                val linearLayoutDotContainer = impl.binding!!.linearLayoutDotContainer

                linearLayoutDotContainer.children.forEachIndexed { index, view ->
                    view.isSelected = index == position
                }
            }
            2 -> {
                val impl = (target as PeriodSelectEvent)
                // Acting only on a real change avoids reloading the same tab twice.
                if (position != impl.selected) {
                    impl.selected = position
                    val currentFragment: PrivaDexFragment? = impl.adapter?.fragments?.get(position) as? PrivaDexFragment
                    if (currentFragment != null) {
                        // A fragment not yet attached is only flagged, so it can refresh itself
                        // later instead of reloading without a view.
                        if(!currentFragment.isAdded){
                            currentFragment.needsRefresh = true
                        } else {
                            currentFragment.reload()
                        }
                    }
                }
            }
            3 -> {
                val impl = (target as ReadingStatusTabFragment)
                if (position != impl.selectedTab) {
                    impl.selectedTab = position
                    val fragment = impl.adapter?.fragments?.get(position) as? ReadingStatusFragment

                    // reload(true) is only invoked when the adapter holds a ReadingStatusFragment
                    // at that index; otherwise nothing happens.
                    fragment?.reload(true)
                }
            }
            4 -> {
                val impl = (target as PdfViewerFragment)
                // In two-page mode each pager page holds two document pages, so pager position 3
                // maps to slider index 6.
                val sliderIndex = when (impl.isTwoPageMode()) {
                    true -> position * 2
                    false -> position
                }

                // When the timer state's id is 5, each page turn starts the sleep timer again.
                if ((impl.viewModel.sleepTimer.state.value as SleepTimerState).id == 5L) {
                    impl.viewModel.sleepTimer.timerStart()
                }

                impl.viewModel.setCurrentAnchoringPage(sliderIndex)
                impl.updatePageProgress(position, false)

                impl.viewModel.apply {
                    // The label is the 1-based last visible page: slider index + 1 in single mode,
                    // or + 1 / + 2 in two-page mode depending on isFirstVisiblePage, capped at the
                    // renderer's page count. For example, position 3, two-page, flag false gives 6
                    // + 2 = 8, shown as 7 if the document has 7 pages; with no renderer the cap is
                    // 0.
                    val pageLabel = buildString {
                        append(
                            (sliderIndex+when(impl.isTwoPageMode()) {
                                true -> when(settingManager.isFirstVisiblePage.value) {
                                    true -> 1
                                    false -> 2
                                }
                                false -> 1
                            }).coerceAtMost(rendering.value.renderer?.pageCount ?: 0)
                        )
                    }
                    setPageLabel(pageLabel)
                }
            }
            5 -> {
                val impl = (target as OnboardingFragment)
                // Every indicator child is reset to inactive first; getChildAt returns null where
                // no child exists, so those indices are skipped.
                for (i in 0..impl.adapter.fragmentList.size) {
                    impl.binding.container.getChildAt(i)?.setBackgroundResource(R.drawable.image_indicator_inactive)
                }
                impl.binding.container.getChildAt(position)?.setBackgroundResource(R.drawable.image_indicator_active)
            }
            8 -> (target as OnboardingDialog).showStep(position)
        }
    }
}
