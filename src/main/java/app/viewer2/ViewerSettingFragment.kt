/*
 * Shows the chapter list as a dialog sheet that shares the host activity's PDF viewer view model.
 * Tapping a chapter turns its href into a page number, moves the viewer there and closes the
 * sheet. The detail action and the header icon either show an offline snackbar or close the viewer
 * activity and reopen it for the current chapter. While the view is started, it hands the view
 * model, the view lifecycle owner and itself to ViewerChartManager before chapter UI collection
 * starts.
 */
package app.viewer2

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ImageListBinding2
import app.decoration.DpItemSpacingDecoration
import app.navigation.BaseDialogFragment
import app.util.AppUtil
import app.popular.ChapterListAdapter
import app.popular.ChapterListCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaUtil
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.R

class ViewerSettingFragment : BaseDialogFragment<ImageListBinding2>(R.layout.fragment_pdf_contents),
    ChapterListCallback {

    override fun onContentDetailClick() {
        if (AppUtil.isOfflineMode()) {
            // A null context counts as light mode.
            val isDarkMode = context?.isDarkMode() ?: false
            val mode = when (isDarkMode) {
                true -> Common.Mode.DarkMode
                false -> Common.Mode.LightMode
            }
            WelaaaUtil.makeSnackBar(
                binding.root,
                getString(R.string.action_offline_message),
            ).show(mode)
        } else {
            // The activity and chapter tag are read before finish and dismiss, because
            // requireActivity would throw once the fragment is detached, and the delayed reopen
            // still needs both.
            val activity = requireActivity()
            val chapterTag = getViewModel().chapterTag
            activity.finish()
            dismiss()

            TrackingLogic.logAnalyticsLogEvent(
                event = "Viewer_chapter_contents_detail_click",
                properties = getProperties(getViewModel().chapterId)
            )

            // Reopens the viewer half a second later, using the captured activity and chapter tag.
            WelaaaScope.onMainDelay(500) {
                AppUtil.gotoViewerActivity(activity, chapterId = chapterTag)
            }
        }
    }

    override fun getHeightParam(): Int {
        // Half the screen height: a 2000-pixel screen gives 1000.
        val defaultHeightRate = 0.5f
        val heightRate = defaultHeightRate
        return (DPIUtil.shared.heightPixels * heightRate).toInt()
    }

    override fun getDialogWidth(): Int {
        val isTablet = Common.isTablet(requireContext())
        // Tablets get a fixed 480 dp width converted to pixels; phones use MATCH_PARENT (-1) to
        // fill the width.
        val width = if (isTablet) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        return width
    }

    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getViewModel function; being activity-scoped, the model is one instance shared with the host
     * activity.
     */
    @get:JvmName("viewModelValue")
    val viewModel by activityViewModels<PdfViewerViewModel>()
    fun getViewModel() = viewModel

    /**
     * Created on first use and kept for the fragment's life, so it outlives each view;
     * onViewCreated attaches it to the new RecyclerView.
     */
    val chapterAdapter by lazy {
        ChapterListAdapter()
    }

    /**
     * After closing, the adapter's item list is emptied while the adapter itself is kept.
     */
    override fun dismiss() {
        super.dismiss()

        // 바텀시트 기능시
        chapterAdapter.items.clear()
    }

    /**
     * Drops the listener and the adapter before the view goes, so neither keeps a reference to a
     * destroyed view or to this fragment.
     */
    override fun onDestroyView() {
        chapterAdapter.stateListener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sets the background dim to 20 percent each time the sheet resumes.
        dialog?.window?.setDimAmount(0.2F)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = chapterAdapter?.apply {
                stateListener = this@ViewerSettingFragment
            }
            // Turns off saving and restoring of the list's own state, such as its scroll position.
            recyclerView.isSaveEnabled = false
            recyclerView.addItemDecoration(
                DpItemSpacingDecoration(
                    12f,
                    20f,
                    20f,
                    32f,
                    8f,
                    8f,
                )
            )

            // remove default animation
            recyclerView.stateListAnimator = null
            recyclerView.itemAnimator = null

            // header elevation when scrolling
            recyclerView.addOnScrollListener(ToolbarElevationListener(this))
        }

        binding.icon.setOnClickListener {
            showThemeSnackBarOrClose()
        }

        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.behavior.isDraggable = false
        }

        // Each entry into STARTED reassigns the chart manager's fields before collecting, so
        // collection uses this fragment's current view model and view lifecycle owner; leaving
        // STARTED cancels the block.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewerChartManager.viewModel = getViewModel()
                ViewerChartManager.viewLifeCycleOwner = viewLifecycleOwner
                ViewerChartManager.fragment = this@ViewerSettingFragment
                ViewerChartManager.collectChapterUIState()
            }
        }

        (view.parent as View).setBackgroundResource(R.color.transparent)
    }

    override fun onChapterClick(href: String, pageIndex: Int, offset: Int) {
        // Landscape uses the landscape two-page flag, with null counting as false; other
        // orientations need both the two-page flag and the portrait width check.
        val isTwoPages = when (resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                getViewModel()?.viewerFlow?.isTwoPagesInLandscape?.value ?: false
            }
            else -> {
                getViewModel()?.viewerFlow?.isTwoPages?.value == true && Common.isPortraitBothSideWidthQualified()
            }
        }

        // Parses href as an integer, which throws on non-numeric text; in two-page mode the number
        // is halved, so href 7 gives page 3, otherwise it is used as is.
        val pageNo = href.toInt().let {
            return@let if (isTwoPages) {
                it / 2
            } else {
                it
            }
        }
        getViewModel()?.goToPage(pageNo, false)

        TrackingLogic.logAnalyticsLogEvent(
            event = "Viewer_chapter_list_click",
            properties = getProperties(getViewModel()?.chapterId)
        )

        dismiss()
    }

    /** The header icon: the same as the contents-detail action (a themed snackbar offline, the viewer reopened online). */
    private fun showThemeSnackBarOrClose() = onContentDetailClick()
}
