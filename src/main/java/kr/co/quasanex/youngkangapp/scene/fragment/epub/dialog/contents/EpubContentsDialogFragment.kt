/*
 * Shows the EPUB table of contents as a dialog list, fed by the activity-scoped
 * EpubViewerViewModel. onViewCreated sets up the list, the close button and a non-draggable
 * behavior, then collects the color set and the table-of-contents flows while the view is started.
 * Picking an entry refreshes the old and new selected rows, stores the new indices and href in the
 * view model, logs the click and dismisses. The header either shows an offline snackbar or closes
 * the viewer and opens the detail screen. The view model's previousParentIndex and
 * previousChildIndex are the shared state used both to mark the selection and to restore the
 * scroll position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.contents

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.RecyclerPagerBinding as DialogEpubContentsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ViewerContentsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.R
class EpubContentsDialogFragment : WelaaaExpandTabletDialogFragment<DialogEpubContentsBinding>(R.layout.fragment_epub_contents),
    ViewerContentsAdapter.OnViewerContentsAdapterListener {

    /**
     * activityViewModels returns the viewer activity's instance, so the selection indices and the
     * contents list outlive this dialog and are still there when it is reopened.
     */
    private val epubViewerViewModel by activityViewModels<EpubViewerViewModel>()

    /**
     * One adapter for the fragment's lifetime; dismiss clears its data and onDestroyView detaches
     * it.
     */
    private val contentsAdapter: ViewerContentsAdapter by lazy {
        ViewerContentsAdapter()
    }

    private fun bindBackground(colorSetUiState: ViewerColorSetUiState) {
        binding.setColorSetUiState(colorSetUiState)
    }

    private fun bindButtonClose() {
        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    private fun bindRecyclerView() {
        val rv = binding.recyclerView
        rv.layoutManager = LinearLayoutManager(requireContext())

        // 어댑터 바인딩
        contentsAdapter.setOnViewerContentsAdapterListener(this)
        rv.adapter = contentsAdapter
        // The list's own scroll state is not saved or restored; the position is rebuilt from the
        // view model indices each time the contents arrive.
        rv.isSaveEnabled = false

        rv.addItemDecoration(
            SpaceDecoration(
                12f,
                20f,
                20f,
                32f,
                8f,
                8f,
                0f,
                8f,
                8f,
            )
        )

        // Without an item animator, the notifyItemChanged calls on selection redraw rows without
        // change animations.
        rv.stateListAnimator = null
        rv.itemAnimator = null
        // Recycler View 스크롤 여부에 따라 선의 크기 조정
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The offset is 0 only at the very top; any scrolled distance lifts the divider to
                // 2dp elevation.
                val isScrollTop = recyclerView.computeVerticalScrollOffset() == 0
                binding.divider.elevation = when (isScrollTop) {
                    true -> 0f
                    false -> DPIUtil.shared.dp2px(2f)
                }
            }
        })
    }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view stops and restarted on start, so each
            // restart collects again; collectLatest also cancels an unfinished restore, including
            // its 200 ms wait, when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    epubViewerViewModel.settingManager.colorSet.collectLatest {
                        bindBackground(ViewerColorSetUiState.convertColorSetToColorUiState(it))
                    }
                }

                launch {
                    epubViewerViewModel.tableOfContents.collectLatest {
                        contentsAdapter.setEpubContentsUiStateList(it)
                        contentsAdapter.notifyDataSetChanged()
                        // The child index is passed as the payload of the parent row's change.
                        contentsAdapter.notifyItemChanged(epubViewerViewModel.previousParentIndex, epubViewerViewModel.previousChildIndex)
                        // The parent row is brought into view first, then after 200 ms the list
                        // scrolls down by childIndex × 50dp; for example, child index 3 scrolls
                        // 150dp further.
                        binding.recyclerView.scrollToPosition(epubViewerViewModel.previousParentIndex)
                        delay(200)
                        binding.recyclerView.smoothScrollBy(0, epubViewerViewModel.previousChildIndex * DPIUtil.shared.dp2px(50f).toInt(), null, 0)
                    }
                }
            }
        }
    }

    /**
     * Half of the screen height, on every device.
     */
    override fun height() = (DPIUtil.shared.heightPixels * 0.5f).toInt()

    /**
     * Tablets get a fixed 480dp width, phones the full width.
     */
    override fun width(): Int {
        return when (Common.isTablet(requireContext())) {
            true -> { (DPIUtil.shared.dp2px(480f).toInt()) }
            false -> { (ViewGroup.LayoutParams.MATCH_PARENT) }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The adapter's list is cleared after the dialog closes; the next tableOfContents emission
        // fills it again.
        contentsAdapter.clear()
    }

    ///////////////////////////////
    // ViewerContentsAdapterListener
    ///////////////////////////////
    override fun onClickContents(href: String, parentIndex: Int, childIndex: Int) {
        // The old indices are read before being overwritten so the previously selected row can be
        // redrawn.
        val previousParentIndex = epubViewerViewModel.previousParentIndex
        val previousChildIndex = epubViewerViewModel.previousChildIndex

        contentsAdapter.notifyItemChanged(parentIndex, childIndex)
        //항상 같은 뎁스의 chapter 가 이전에 선택되서 예외처리
        if (previousParentIndex != -1 && previousChildIndex != -1)
            contentsAdapter.notifyItemChanged(previousParentIndex, previousChildIndex)
        epubViewerViewModel.setPreviousParentIndex(parentIndex)
        epubViewerViewModel.setPreviousChildIndex(childIndex)


        // This fragment does not navigate itself; it only hands the href to the view model and
        // closes.
        epubViewerViewModel.setTableOfContentsHref(href)
        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_chapter_list_click",
            getProperties(epubViewerViewModel.contentItem)
        )

        dismiss()
    }

    override fun onClickHeader() {
        // In offline mode the user stays in the viewer and only sees the snackbar.
        if (Utils.isOffLineMode()) {
            val snackbar =
                WelaaaSnackBar.make(getString(R.string.offline_mode_message), this.binding.root.rootView)
            snackbar.show(if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode)
        } else {
            // The viewer activity is finished first; 500 ms later the detail screen is pushed onto
            // whichever activity is current then, and nothing is pushed if that is not a
            // WelaaaBaseActivity.
            requireActivity().finish()
            dismiss()

            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_chapter_contents_detail_click",
                getProperties(epubViewerViewModel.contentItem)
            )

            WelaaaScope.onMainDelay(500) {
                (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.pushFragment(
                    DetailFragment(
                        epubViewerViewModel.contentId,
                        Common.ContentType.eBook,
                        null
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        // Listener and adapter are detached before the view is destroyed so they no longer point
        // back at this fragment's view.
        contentsAdapter.setOnViewerContentsAdapterListener(null)
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
    //////////////////////////////
    // Fragment
    //////////////////////////////
    override fun onResume() {
        super.onResume()
        // The dim amount is set to 0.2 on every resume.
        dialog?.window?.setDimAmount(0.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindRecyclerView()
        bindButtonClose()
        // Dragging is turned off, so the dialog cannot be dragged by the user.
        setBehavior {
            it.isDraggable = false
        }

        // Collection starts only after the list and adapter are bound, because both collectors use
        // them.
        observeViewLifecycle()
        (view.parent as View).setBackgroundResource(R.color.contents_dialog_background)
    }
}
