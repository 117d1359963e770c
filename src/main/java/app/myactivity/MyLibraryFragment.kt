package app.myactivity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contents.ui.ContentTypeFilterAdapter
import app.databinding.ContentsHeaderBinding
import app.detail4.OfflineLibraryViewModel
import app.navigation.BaseFragment
import app.wallpaper.DelegatingObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubOffLineAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.LorsaVioContentsViewModel

/**
 * One list of my library: recently used, in use, zzim, completed, purchased or downloaded
 * contents, chosen by entryPoint. The deep links purchased_*, *_recent_list, *_zzim and
 * download_page open it. extraValue is the cid a download list scrolls to once.
 * MyLibraryEventHandler, MyLibraryClickListener and MyLibraryFragmentAction do its work by kind.
 */
class MyLibraryFragment @JvmOverloads constructor(
    val entryPoint: Common.LorsaVioEntryPointType,
    var extraValue: String? = null
) : BaseFragment(), DownloadAdapter.OnDownloadAdapterActionListener {
    var binding: ContentsHeaderBinding? = null
    val viewModel: LorsaVioContentsViewModel by viewModels()
    @get:JvmName("libraryViewModelValue")
    private val libraryViewModel: OfflineLibraryViewModel by viewModels { MyLibraryFragmentAction(this, 3)() as ViewModelProvider.Factory }

    /** The list of the server's lists; null on the download list. */
    var listAdapter: UserActivityAdapter? = null

    /** The list of downloaded contents; only on the download list. */
    var editAdapter: DownloadAdapter? = null

    /** The content type filter chips. */
    var contentAdapter: ContentTypeFilterAdapter? = null

    /** True while rows are being picked for deletion. */
    var isEditMode = false

    /** Preselects one content type; null keeps every type. Set before the list is shown. */
    var contentType: Common.ContentType? = null
        @JvmName("changeContentType") set

    fun setContentType(contentType: Common.ContentType?) {
        this.contentType = contentType
    }

    /** The downloads of the device, for the download list. */
    fun getLibraryViewModel(): OfflineLibraryViewModel = libraryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ContentsHeaderBinding>(inflater, R.layout.fragment_my_welaaa_contents, container, false)
        this.binding = binding
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        val binding = binding!!
        val context = requireContext()
        binding.lifecycleOwner = viewLifecycleOwner
        // the header's Back leaves a page pushed over another; the My Library tab (the stack's only page) has nothing under it and shows none
        if ((baseActivity?.fragmentStack?.size ?: 0) > 1) binding.headerView.setBackListener(this) else binding.headerView.setBackButtonVisible(false)

        contentAdapter = ContentTypeFilterAdapter(context, MyLibraryEventHandler(this, 0))
        binding.listView1.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.listView1.adapter = contentAdapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        if (entryPoint == Common.LorsaVioEntryPointType.DOWNLOAD) {
            editAdapter = DownloadAdapter().also { it.setDownloadAdapterActionListener(this) }
            binding.listView.adapter = editAdapter
            libraryViewModel.localContentsLiveData.observe(viewLifecycleOwner, DelegatingObserver(MyLibraryEventHandler(this, 4)))
            // the whole-library list downloadContents loads comes in progressState (a null type's state)
            libraryViewModel.progressState.observe(viewLifecycleOwner, DelegatingObserver(MyLibraryEventHandler(this, 4)))
            libraryViewModel.downloadContents(context, contentType?.let { listOf(it) } ?: Common.ContentType.values().toList())
            // an e-book the offline check refuses (EpubOffLineAdapter.openViewer) says why, as the offline e-book list does
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { EpubOffLineAdapter.popupType.collectLatest {
                if (it == Common.PopupType.ContentDisabled) TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(Common.Mode.LightMode, Gravity.CENTER_HORIZONTAL, getString(R.string.content_disabled_title),
                    getString(R.string.content_disabled_message), okTitle = getString(R.string.confirm), listener = null).show(false) } } }
        } else {
            listAdapter = UserActivityAdapter(context, entryPoint, MyLibraryEventHandler(this, 7), MyLibraryFragmentAction(this, 2)).also {
                it.pageLoader = this
            }
            binding.listView.adapter = listAdapter
            viewModel.userActivityResponse.observe(viewLifecycleOwner, DelegatingObserver(MyLibraryEventHandler(this, 1)))
            viewModel.selectedContentType.observe(viewLifecycleOwner, DelegatingObserver(MyLibraryEventHandler(this, 2)))
        }
        viewModel.setServiceType(contentType)
        contentAdapter?.setItems(viewModel.contentTypeList(), contentType)
        // Setting the entry point loads the first page.
        viewModel.setEntryPointType(entryPoint)
    }

    /** Enters or leaves picking rows for deletion. */
    fun updateEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        listAdapter?.notifyItemChanged(0)
    }

    // The download list's taps, answered as the offline page (FileDetailFragment) answers them: a title's row or
    // arrow lists its episodes under it (in the whole-library list, a null type's state) or folds them away, its
    // Play plays its last played episode, an episode's row plays that episode; an e-book's row or Play opens the reader
    // on it, as the offline e-book list does (EpubOffLineAdapter.openViewer).
    override fun invalidateText() {}

    override fun expand(contentKey: String, isDeleteFlag: Boolean) = libraryViewModel.loadContent(null, contentKey, isDeleteFlag, true)

    override fun collapse(list: MutableList<DownloadData>) { MyLibraryFragmentAction(this, 1)() }

    override fun clickContent(contentCode: String, contentType: Common.ContentType, playable: Boolean) {
        if (contentType == Common.ContentType.eBook) return EpubOffLineAdapter.openViewer(contentCode, "offline")
        viewLifecycleOwner.lifecycleScope.launch { CommonLogic.showPlayerActivity(requireContext(), libraryViewModel.clearPlayData(contentCode, true) ?: return@launch) }
    }

    override fun clickClip(clipCode: String, contentType: Common.ContentType?) {
        viewLifecycleOwner.lifecycleScope.launch { libraryViewModel.refreshClip(clipCode, true); CommonLogic.showPlayerActivity(requireContext(), clipCode) }
    }

    /** Logs the tap on a content of the list. */
    fun trackItemClick(itemType: Common.ContentType, item: ActivityItem) {
        TrackingLogic.logAnalyticsLogEvent(
            "Mylibrary_contents_click",
            mapOf(
                "open" to entryPoint.getEventName(requireContext()),
                "type" to itemType.name,
                "id" to item.content?.id
            )
        )
    }
}
