/*
 * Bottom-sheet dialog that lists the book's chapters from the activity-scoped viewer view model.
 * onViewCreated wires the adapter, spacing and scroll listener, then runs the colour and chapter
 * collectors during each STARTED period of the view lifecycle. Taps come back through
 * ChapterListCallback: a chapter tap moves the check mark, stores the new indices, emits the
 * target page and closes the sheet. The one adapter is shared by collectors and callbacks; dismiss
 * clears its items and onDestroyView detaches it.
 */
package app.startup

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.playback.DelayedPlayAction
import app.popular.ChapterListAdapter
import app.popular.ChapterListCallback
import app.badge.ViewClickHandler
import app.databinding.RecyclerCardBinding
import app.decoration.DpItemSpacingDecoration
import app.navigation.BaseDialogFragment
import app.util.AppUtil
import app.epub.annotation.EpubViewerViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaUtil
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class TableOfContentsSheet : BaseDialogFragment<RecyclerCardBinding>(R.layout.fragment_epub_contents), ChapterListCallback {
    /**
     * Activity scope means the current indices outlive this sheet and are read again the next time
     * it opens.
     */
    val viewModel: EpubViewerViewModel by activityViewModels()

    val adapter: ChapterListAdapter by lazy { ChapterListAdapter() }

    /**
     * Tablets get a fixed 480dp width; phones use the full width.
     */
    override fun getDialogWidth(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480F).toInt()
        } else ConstraintLayout.LayoutParams.MATCH_PARENT
    }

    override fun getHeightParam(): Int {
        // Half the screen height in pixels, for example 2400 gives 1200.
        return (DPIUtil.shared.heightPixels * 0.5f).toInt()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setDimAmount(.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val lm = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = lm
            val chapterAdapter = this@TableOfContentsSheet.adapter
            chapterAdapter.stateListener = this@TableOfContentsSheet
            recyclerView.adapter = chapterAdapter
            // Saved scroll state is not restored; the position always comes from
            // ChapterListLauncher's scroll.
            recyclerView.isSaveEnabled = false
            recyclerView.addItemDecoration(DpItemSpacingDecoration(12f, 20f, 20f, 32f, 8f, 8f))
            recyclerView.stateListAnimator = null
            // Without an item animator, full refreshes and check toggles redraw immediately.
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(ScrollElevationListener(this@TableOfContentsSheet))

            imageView.setOnClickListener(ViewClickHandler(this@TableOfContentsSheet, 5))

            with(dialog as? BottomSheetDialog) {
                // Dragging is disabled, so the sheet cannot be swiped closed; if the dialog is not
                // a BottomSheetDialog nothing changes.
                this?.behavior?.isDraggable = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled on stop and relaunched on start, so returning
            // re-applies the list and scroll.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ColorSetLauncher(this@TableOfContentsSheet).collectColorSet() }
                launch { ChapterListLauncher(this@TableOfContentsSheet).collectChapterList() }
            }
        }

        (view.parent as View).setBackgroundResource(kr.co.quasanex.youngkangapp.R.color.transparent)
    }

    override fun onChapterClick(href: String, chapterIndex: Int, sectionIndex: Int) {
        val prevChapterIndex = viewModel.currentChapterIndex
        val prevSectionIndex = viewModel.currentSectionIndex
        adapter.toggleChecked(chapterIndex, sectionIndex)

        // An index of -1 means nothing was checked, so no previous item is unchecked.
        if (prevChapterIndex != -1 && prevSectionIndex != -1) {
            adapter.toggleChecked(prevChapterIndex, prevSectionIndex)
        }
        viewModel.apply {
            currentChapterIndex = chapterIndex
            currentSectionIndex = sectionIndex
            // For href "ch3.xhtml#s2" the part before '#' is "ch3.xhtml" and the first page whose
            // href starts with it is emitted; with no match the value is -1.
            pageChangeEvents.tryEmit(epubManager.pages.indexOfFirst { it.href?.startsWith(href.split("#").first()) == true })
            // The link must match the full href, fragment included; with no match the pending link
            // and sync are skipped.
            val findLink = epubManager.mapLinkToEpubTableOfContent(epubManager.originTableOfContents)
                .find { it.href == href }
            findLink?.let {
                setPendingLink(it)
                syncCurrentChapter(it)
            }
        }
        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_chapter_list_click",
            getProperties(viewModel.content)
        )
        dismiss()
    }

    override fun onContentDetailClick() {
        if (AppUtil.isOfflineMode()) {
            // The snackbar follows the context's dark mode, and falls back to light when the
            // context is null.
            val snackBarMode = if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode
            WelaaaUtil.makeSnackBar(
                binding.root,
                "getRootView(...)",
                WelaaaSnackBar.Companion,
                getString(R.string.msg_offline_mode)
            ).show(snackBarMode)
        } else {
            // The activity is asked to finish before the sheet closes, and the delayed action runs
            // 500 ms later on the main thread.
            requireActivity().finish()
            dismiss()
            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_chapter_contents_detail_click",
                getProperties(viewModel.content)
            )
            WelaaaScope.onMainDelay(500L, DelayedPlayAction(this, 13))
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Items are cleared after the dialog closes so the next open starts from an empty list.
        adapter.items.clear()
    }

    override fun onDestroyView() {
        // Dropping the listener and the recycler's adapter before teardown stops the adapter from
        // holding this fragment or its view.
        adapter.stateListener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

}
