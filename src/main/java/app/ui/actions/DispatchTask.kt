/*
 * Runs one deferred UI adjustment, chosen by the integer kind, casting target and argument to the
 * types that branch expects. A mismatched type throws ClassCastException, and a kind with no
 * branch does nothing. The branches cap a link sheet's height, place a download tooltip, sync a
 * tab strip with its pager, open a highlight-memo editor, or focus a text field and raise the
 * keyboard. Because it is a Runnable, each adjustment runs whenever the poster runs it.
 */
package app.ui.actions

import account.LoginViewModel
import android.view.View
import android.widget.EditText
import app.databinding.ArticleLinkBinding
import app.databinding.ContentsBindingBase
import app.databinding.MainTabsBindingBase
import app.databinding.TabPagerBaseBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.dialog.LinkInfoFragment
import app.epub.viewer.EpubRepositoryHolder
import app.epub.viewer.EpubViewerFragment2
import app.epub.viewer.ViewerActionDispatcher
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import app.badge.MemoEditDialog
import app.navigation.FragmentStackActivity as AppHost
import app.privadex.PeriodSelectEvent
import privadex.PrivaDexFragment

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // The cap is half the screen height in pixels, truncated; for example, 2001 px
                // gives 1000.
                val maxHeight = ((target as LinkInfoFragment).resources.displayMetrics.heightPixels * 0.5).toInt()

                with(argument as ArticleLinkBinding) {
                    with(root) {
                        val lp = layoutParams
                        // The measured height is kept up to the cap, so 800 stays 800 and 1200
                        // becomes 1000; layoutParams is reassigned so the change takes effect.
                        lp.height = if (root.height <= maxHeight) root.height else maxHeight
                        layoutParams = lp
                    }
                }
            }
            8 -> with(target as ContentsBindingBase) {
                layoutDownloadTooltip.visibility = View.VISIBLE
                // The tooltip anchors to the footer when it is visible, otherwise to the tab
                // adapter's binding root; a new detached View stands in when that binding is null,
                // so its y of 0 applies.
                val targetView = if (footer.root.visibility == View.VISIBLE) {
                    footer.root
                } else {
                    with((argument as DetailFragment).tabAdapter) {
                        this.binding?.root ?: View(context)
                    }
                }
                // The tooltip sits 40 dp, converted to pixels, below the anchor's y position.
                val y = DPIUtil.shared.dp2px(40f) + targetView.y;
                layoutDownloadTooltip.y = y
            }
            9 -> {
                val event = target as PeriodSelectEvent
                val periodType = event.periodType.ordinal
                (argument as MainTabsBindingBase).let { binding ->
                    if (periodType != 0) {
                        binding.tabLayout.getTabAt(event.periodType.ordinal)?.select()
                    }
                    // The false argument jumps to the page without a scroll animation.
                    binding.pager.setCurrentItem(event.periodType.ordinal, false)
                }
            }
            13 -> {
                with(target as PrivaDexFragment) {
                    initialPeriod.ordinal.let { sel ->
                        (argument as TabPagerBaseBinding).let { binding ->
                            if (sel != 0) {
                                // Like kind 9, this skips selecting tab 0 and always moves the
                                // pager to the ordinal's page.
                                binding.tabLayout.getTabAt(this.initialPeriod.ordinal)?.select()
                            }

                            binding.viewPager.setCurrentItem(this.initialPeriod.ordinal, false)
                        }
                    }
                }
            }
            23 -> with(target as EpubViewerFragment2) {
                val tablet = Common.isTablet(this.requireContext())
                val memo = argument as String
                // Tablets get a dialog. Other devices get an overlay through the host activity,
                // which must be an AppHost or the cast throws. In both cases the callback names
                // saveHighlightMemo on this fragment.
                if (tablet) {
                    MemoEditDialog(
                        EpubMemoType.HighlightMemo(memo, 1),
                        ViewerActionDispatcher(
                            1,
                            this,
                            EpubViewerFragment2::class.java,
                            "saveHighlightMemo",
                            "saveHighlightMemo(Ljava/lang/String;)V",
                            0,
                            3,
                        )
                    ).show(
                        this.parentFragmentManager,
                        "epub_memo_dialog"
                    )
                } else {
                    (this.requireActivity() as AppHost).showOverlayFragment(
                        EpubRepositoryHolder(
                            EpubMemoType.HighlightMemo(memo, 1),
                            null,
                            null,
                            ViewerActionDispatcher(
                                1,
                                this,
                                EpubViewerFragment2::class.java,
                                "saveHighlightMemo",
                                "saveHighlightMemo(Ljava/lang/String;)V",
                                0,
                                2,
                            )
                        )
                    )
                }
            }
            24 -> with(target as EditText) {
                requestFocus()
                // This puts the caret after the last character.
                setSelection(this.text.length)
                val editText = this
                with(argument as LoginViewModel) {
                    // The keyboard is requested only when the view model's inputMethodManager is
                    // non-null; otherwise the field is just focused.
                    inputMethodManager?.showSoftInput(editText, 0)
                }
            }
        }
    }
}
