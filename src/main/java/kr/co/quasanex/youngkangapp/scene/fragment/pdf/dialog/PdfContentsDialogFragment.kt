/*
 * Shows the PDF viewer's table of contents in a dialog, using the PdfViewerViewModel shared with
 * the host activity. onViewCreated sets up the list and close button, then starts collectors.
 * These restyle the dialog when the color set changes, and reload the list and scroll back to the
 * saved position whenever the contents change. Tapping an entry turns its href into a page number,
 * moves the viewer there, logs the click and closes. Tapping the header shows an offline snackbar,
 * or closes the viewer and opens the detail screen after a delay.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf.dialog

import app.databinding.ListSectionBinding3 as PdfContentsBinding
import kr.co.quasanex.youngkangapp.R
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

/**
 * Implements the adapter listener itself, so entry and header taps from the list arrive in
 * onClickContents and onClickHeader.
 */
class PdfContentsDialogFragment : WelaaaExpandTabletDialogFragment<PdfContentsBinding>(R.layout.fragment_pdf_contents),
    ViewerContentsAdapter.OnViewerContentsAdapterListener {

    // PDF 뷰어 ViewModel (공유 ViewModel)
    private val pdfViewModel: PdfViewerViewModel by activityViewModels()
    // 목차 어댑터
    private val contentsAdapter by lazy { ViewerContentsAdapter() }

    /**
     * Hands the state to the data-binding layout, which applies the colors; it runs again on every
     * color-set emission.
     */
    fun bindBackground(state: ViewerColorSetUiState) {
        binding.colorSetUiState = state
    }

    private fun bindButtonClose() {
        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    private fun bindRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            contentsAdapter.setOnViewerContentsAdapterListener(this@PdfContentsDialogFragment)
            adapter = contentsAdapter
            // The list does not save or restore its own scroll state; the position is restored
            // from the view model's saved indexes instead.
            isSaveEnabled = false
            addItemDecoration(
                SpaceDecoration(
                    12f,
                    20f,
                    20f,
                    32f,
                    8f,
                    8f,
                    0f,
                    8f,
                    8f
                )
            )
            stateListAnimator = null
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The header has no shadow while the list sits at its very top and a 2dp
                    // shadow once it has scrolled at all.
                    binding.layoutHeader.elevation =
                        if (recyclerView.computeVerticalScrollOffset() == 0) 0f else DPIUtil.shared.dp2px(
                            2f
                        )
                }
            })
        }
    }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED; they are cancelled on
            // stop and start again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 컬러셋이 변경될 경우 목차 Ui를 변경
                launch {
                    pdfViewModel.settingManager.colorSet.collectLatest {
                        bindBackground(ViewerColorSetUiState.convertColorSetToColorUiState(it))
                    }
                }

                launch {
                    // collectLatest cancels an unfinished delay and scroll if a newer list arrives
                    // first.
                    pdfViewModel.tableOfContents.collectLatest {
                        contentsAdapter.setEpubContentsUiStateList(it)
                        contentsAdapter.notifyDataSetChanged()
                        // First jumps to the saved parent row, waits 200 ms for layout, then
                        // scrolls further by 50dp per child, e.g. child index 3 gives 150dp.
                        binding.recyclerView.scrollToPosition(pdfViewModel.previousParentIndex)
                        delay(200)
                        binding.recyclerView.smoothScrollBy(
                            0,
                            pdfViewModel.previousChildIndex * DPIUtil.shared.dp2px(50f).toInt(),
                            null,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * The adapter is cleared after the dialog is dismissed, so reopening starts with an empty list
     * until the flow emits.
     */
    override fun dismiss() {
        super.dismiss()
        contentsAdapter.clear()
    }

    /**
     * Half the screen height in pixels, e.g. 2000 gives 1000.
     */
    override fun height(): Int {
        return (DPIUtil.shared.heightPixels * 0.5f).toInt()
    }

    /**
     * href must hold a whole number, because toInt throws on anything else. In two-page landscape
     * mode it is halved with integer division, e.g. 7 becomes 3.
     */
    override fun onClickContents(href: String, parentIndex: Int, childIndex: Int) {
        val pageNo: Int = if (
            (pdfViewModel.settingManager.bothSide.value) &&
            (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        ) {
            // 양면 && 가로면 목차 페이지 /2
            href.toInt() / 2
        } else {
            href.toInt()
        }
        pdfViewModel.setCurrentPage(pageNo, false)

        // log
        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_chapter_list_click",
            getProperties(
                pdfViewModel.contentItem
            )
        )
        // 현재 다이얼로그를 닫음
        dismiss()
    }

    /**
     * In offline mode only a snackbar, styled for dark or light mode, is shown, and the viewer
     * stays open.
     */
    override fun onClickHeader() {
        if (Utils.isOffLineMode()) {
            val iS_NIGHT_MODE = context?.isDarkMode() ?: false
            val snackBar = WelaaaSnackBar.make(getString(R.string.offlineModeMessage), binding.root.rootView)
            snackBar.show(if (iS_NIGHT_MODE) Common.Mode.DarkMode else Common.Mode.LightMode)
            return
        }
        // 뷰어에서 종료(다이얼로그도 같이 닫힘)
        requireActivity().finish()
        dismiss()

        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_chapter_contents_detail_click",
            getProperties(
                pdfViewModel.contentItem
            )
        )

        // 상세 화면으로 이동
        WelaaaScope.onMainDelay(500) {
            (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.pushFragment(
                DetailFragment(pdfViewModel.contentId, Common.ContentType.eBook, null)
            )
        }
    }

    /**
     * The lazy adapter outlives the view, so its listener and the list's reference to it are
     * dropped before the view is destroyed.
     */
    override fun onDestroyView() {
        contentsAdapter.setOnViewerContentsAdapterListener(null)
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume to keep the dim behind the dialog light.
        dialog?.window?.setDimAmount(0.2f)
    }

    /**
     * The list is bound before the observers start, so the first table-of-contents emission
     * already has an adapter to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRecyclerView()
        bindButtonClose()
        // The sheet cannot be dragged; it closes through the close icon, a selection or dismiss.
        setBehavior {
            isDraggable = false
        }
        observeViewLifecycle()
        (view.parent as View).setBackgroundResource(R.color.bottomSheetBackground)
    }

    override fun width(): Int {
        // Tablets get a fixed 480dp-wide dialog, while other devices use the full width.
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
