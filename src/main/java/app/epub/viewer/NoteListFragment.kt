/*
 * Lists the book's highlights and memos under their parent records, with filter chips, a sort
 * toggle, a row popup menu and delete and memo actions. The view model is scoped to the parent
 * fragment, so the filter, the sort and the selected record are shared with it. In onViewCreated,
 * contentRecords and filterType are combined into the list given to HighlightAdapter, and the
 * header count is set during the same pass. Row callbacks first store the tapped parent, child and
 * index in the view model, and addMemo reads the highlight id back from there. The row popup is
 * closed on pause, on list scroll and by each menu action.
 */
package app.epub.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EpubDetailBinding
import app.decoration.DpItemSpacingDecoration
import app.badge.ContentBottomSheet
import app.dialog.CommonDialog
import app.epub.annotation.EpubAnnotationViewModel
import app.popular.ChildClickListener
import app.popular.HighlightAdapter
import app.popular.MenuEntry
import app.popular.TextListPopup
import app.epub.viewer.DeleteConfirmClickListener
import app.epub.viewer.DeleteConfirmClickListener as ConfirmDialogClickListener
import app.playback.EpubSession
import app.util.AppUtil
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubChipView
import epub.ui.state.EpubChildRecordUiState as ChildRecordUiState
import epub.ui.state.EpubChipUiState
import epub.ui.state.EpubParentRecordUiState as ParentRecordUiState

class NoteListFragment : Fragment(), ChildClickListener {

    /**
     * Backing field for the view binding. It is non-null only from onCreateView until
     * onDestroyView.
     */
    @Suppress("PropertyName")
    internal var _binding: EpubDetailBinding? = null
    /**
     * Throws if read while no view exists, for example after onDestroyView.
     */
    internal val binding: EpubDetailBinding get() = _binding!!

    /**
     * ownerProducer makes this the same instance that the parent fragment obtains, so state set
     * here is visible to the parent.
     */
    val viewModel: EpubAnnotationViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Created with the fragment, not with its view, and the adapter reports row events back to
     * this fragment through ChildClickListener.
     */
    val adapter = HighlightAdapter().apply {
        listener = this@NoteListFragment
    }

    /**
     * Reads binding on first use, so it must first be touched after onCreateView. It holds the
     * three filter chips only; chipFour is handled separately.
     */
    val chipViews by lazy {
        listOf<EpubChipView>(
            binding.chipOne,
            binding.chipTwo,
            binding.chipThree,
        )
    }

    /**
     * Created on first use because it needs a context. onPause and dismissPopup can be the first
     * to create it.
     */
    private val popup by lazy {
        TextListPopup(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_epub_highlight_list,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the destroyed views from being held by the fragment.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The popup is anchored to a row, so it is closed whenever the fragment leaves the
        // foreground.
        dismissPopup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner

            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@NoteListFragment, 0))

            // chip
            chipFour.apply {
                // chipFour starts off. Tapping it marks it as over, replaces the filter chips'
                // listeners with no-ops and pops the back stack 500 ms later.
                setState(EpubChipUiState(text = getString(R.string.epub_bookmarks_titlebar), isOff = true))
                setOnEpubChipViewListener { selectedView, checked ->
                    selectedView.setState(selectedView.state.copy(isOff = false, isOn = false, isOver = true))
                    // Filter chip taps during the 500 ms delay then do nothing.
                    chipViews.forEach { child -> child.setOnEpubChipViewListener { _, _ -> } }
                    selectedView.postDelayed({ parentFragmentManager.popBackStack() }, 500)
                }
            }
            // Each filter chip listener clears the on, off and over flags on all three chips,
            // turns the tapped one on, sets the matching filter type and logs the chip's content
            // description.
            chipViews.forEach { selectedView ->
                val chipStateListener = { selectedView: EpubChipView, checked: Boolean ->
                    chipViews.forEach { it.setState(it.state.copy(isOn = false, isOff = false, isOver = false)) }
                    selectedView.setState(selectedView.state.copy(isOn = true))
                    viewModel.updateFilterType(
                        when (selectedView.id) {
                            // For example, tapping chipTwo selects NOTES. Only the ids of the
                            // three chips in chipViews are mapped, and any other id throws
                            // IllegalArgumentException.
                            R.id.chipOne -> EpubAnnotationViewModel.FilterType.ALL
                            R.id.chipTwo -> EpubAnnotationViewModel.FilterType.NOTES
                            R.id.chipThree -> EpubAnnotationViewModel.FilterType.HIGHLIGHT
                            else -> throw IllegalArgumentException()
                        }
                    )
                    val properties = getProperties(viewModel.getContents())

                    TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_highlight_${selectedView.contentDescription}_click", properties)
                }

                // The chip's own view is passed back to the listener as selectedView, which
                // decides the filter.
                selectedView.setOnEpubChipViewListener(chipStateListener)
            }

            pageList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@NoteListFragment.adapter
                addItemDecoration(DpItemSpacingDecoration(dpLastBottom = 40f))
                // With item animations and the state animator removed, each submitted list is
                // drawn at once.
                stateListAnimator = null
                itemAnimator = null

                // A scroll moves the row the popup is anchored to, so any scroll closes it.
                setOnScrollChangeListener { _, _, _, _, _ ->
                    dismissPopup()
                }
            }

            // The properties map is built once, when the view is created, and both sort handlers
            // below log that same map.
            with(getProperties(viewModel.getContents())) {
                titleText.apply {
                    contentDescription = getString(R.string.epub_accessibility_sort) + ", " + getString(R.string.epub_accessibility_floating_layout)
                    setOnClickListener {
                        // The title and the subtitle both toggle the same sort in the view model.
                        this@NoteListFragment.viewModel.sortHighlightRecords()
                        TrackingLogic.logAnalyticsLogEvent("viewer_notes_detail_list_order_click", this@with, false)
                    }
                }
                // The subtitle gets the same sort handler and log event as the title, with a
                // different spoken label.
                subtitleText.apply {
                    contentDescription = getString(2131887783) + ", " + getString(R.string.epub_accessibility_floating_layout)
                    setOnClickListener {
                        this@NoteListFragment.viewModel.sortHighlightRecords()
                        TrackingLogic.logAnalyticsLogEvent("viewer_notes_detail_list_order_click", this@with, false)
                    }
                }
            }

            // Launched in the view lifecycle's scope, so this collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // combine emits once both flows have a value, and again on every later change
                    // to either one.
                    combine(
                        viewModel.contentRecords,
                        viewModel.filterType
                    ) { contentRecords, filterType ->
                        val childRecords = mutableListOf<ChildRecordUiState>()
                        // Gathers the parents that the current filter counts, while childRecords
                        // gathers their children. Both are used only for the header count.
                        val parentCount = mutableListOf<ParentRecordUiState>()
                        // Every parent stays in the mapped list, so the filter changes only which
                        // parents are counted and which are returned with an empty child list.
                        val parentRecords = contentRecords.map { parentContent ->
                            when (filterType) {
                                EpubAnnotationViewModel.FilterType.HIGHLIGHT -> {
                                    if (parentContent.memo.isEmpty()) {
                                        parentCount += parentContent
                                        childRecords += parentContent.child
                                        return@map parentContent.copy(child = emptyList())
                                    }
                                }
                                EpubAnnotationViewModel.FilterType.NOTES -> {
                                    if (parentContent.memo.isNotEmpty()) {
                                        parentCount += parentContent
                                        childRecords += parentContent.child
                                        return@map parentContent.copy(child = emptyList())
                                    }
                                }
                                // Under ALL, every parent is counted and kept with all its
                                // children.
                                EpubAnnotationViewModel.FilterType.ALL -> {
                                    parentCount += parentContent
                                    childRecords += parentContent.child
                                    return@map parentContent
                                }
                            }
                            return@map parentContent
                        }
                        // Shows children over parents. For example, 3 counted parents with 5
                        // children in total show "5 / 3".
                        contentNumbers.text = childRecords.size.toString() + " / " + parentCount.size

                        // Each parent gets a new child list, so the adapter does not receive the
                        // same list instances that the mapped records carry.
                        parentRecords.map { parent ->
                            val child = mutableListOf<ChildRecordUiState>()
                            parent.child.forEach {
                                child.add(it)
                            }
                            parent.copy(child = child)
                        }
                    }.collect {
                        adapter.submit(it ?: listOf())
                    }
                }
            }
            // The list's own collectors, among them the records reload on each order or filter change.
            viewLifecycleOwner.lifecycleScope.launch { LifecycleRepeatCollector(this@NoteListFragment, this@NoteListFragment).collect(this) }
        }
    }

    /**
     * Logs the tap unless the app is offline, then opens the record's full content in a bottom
     * sheet.
     */
    override fun showMoreText(child: ChildRecordUiState) {
        if (!AppUtil.isOfflineMode()) {
            val properties = getProperties(viewModel.getContents())
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_list_more_click", properties)
        }

        ContentBottomSheet(child.content).show(parentFragmentManager, "dialog_more_text_bottom_sheet")
    }

    /**
     * Flips the expanded flag on a copy and hands it, with its position, to the adapter. The
     * passed state object itself is left unchanged.
     */
    override fun onStateChanged(state: ParentRecordUiState, currentPosition: Int) {
        val newParent = state.copy(isExpand = !state.isExpand)
        adapter.updateState(newParent, currentPosition)
    }

    /**
     * The confirm dialog works after showItemMenu has stored the selected record in the view
     * model.
     */
    private fun deleteHighlight() {
        if (!AppUtil.isOfflineMode()) {
            val properties = getProperties(viewModel.getContents())
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_menu_tag_delete_click", properties)
        }

        // showConfirmDialog already closes the popup, so the dismissPopup call after it finds
        // nothing showing.
        showConfirmDialog(this)
        dismissPopup()
    }

    private fun deleteMemo() {
        // Passes an empty memo to updateMemo, then closes the popup and logs unless offline.
        viewModel.updateMemo("")
        dismissPopup()

        if (!AppUtil.isOfflineMode()) {
            val properties = getProperties(viewModel.getContents())
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_memo_delete_click", properties)
        }
    }

    private fun addMemo() {
        dismissPopup()
        // the memo screen the bookmark tab opens, on the highlight whose row menu was opened; its save is saveMemo
        val id = viewModel.highlightRecordState.id
        (requireActivity() as app.navigation.FragmentStackActivity).pushFragment(kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubMemoFragment(
            kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType.HighlightMemo(id, 0), null, viewModel.findHighlight(id)) { saveMemo(this, it) })
    }

    /**
     * Editing opens the same memo screen as adding, for the same stored highlight.
     */
    private fun editMemo() {
        addMemo()
    }

    /**
     * If a row popup is open, a delete tap only closes it. Otherwise a record whose clipCode
     * differs from the session's permission code gets a snackbar instead of the dialog.
     */
    override fun onItemDelete(child: ChildRecordUiState) {
        if (popup.popup.isShowing) {
            dismissPopup()
            return
        }

        // A detached fragment has no context, and then light mode is used.
        val isDarkMode = context?.isDarkMode() ?: false
        val permissionCode = EpubSession.getPermissionCode()
        if (child.clipCode != permissionCode) {
            val mode = when (isDarkMode) {
                true -> Common.Mode.DarkMode
                false -> Common.Mode.LightMode
            }
            WelaaaSnackBar.make(R.string.epub_noteslist_download_4)
                .show(mode)
        } else {
            val mode = when (isDarkMode) {
                true -> Common.Mode.DarkMode
                false -> Common.Mode.LightMode
            }
            viewModel.apply {  // the record its confirm deletes, with its chapter row and position, as the row menu keeps them
                // The chapter index is the position of the first parent whose child list contains
                // this record, and that parent becomes recordCount.
                selectedChapterIndex = adapter.states.indexOfFirst { child in it.child }
                recordCount = adapter.states[selectedChapterIndex]
                highlightRecordState = child
            }
            CommonDialog(activity).apply {
                showDetailedDialog(
                    mode,
                    title = getString(R.string.common_alarm),
                    message = getString(R.string.epub_noteslist_delete_alarm),
                    btnOkTitle = getString(R.string.epub_searchkeyword_delete),
                    btnCancelTitle = getString(R.string.common_cancel),
                    onDialogCallback = DeleteConfirmClickListener(this@NoteListFragment, isDarkMode)
                )
            }.show(cancelable = true)
            // The dialog is already showing at this point; only the log is skipped when offline,
            // with the list type set to highlight.
            val properties = getProperties(viewModel.getContents())
            if (AppUtil.isOfflineMode()) {
                return
            }
            properties["list"] = "highlight"
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_list_click", properties)
        }
    }

    /**
     * The parent, child and position are stored before the popup opens, so each menu action works
     * on the row that was tapped.
     */
    override fun showItemMenu(
        parent: ParentRecordUiState,
        child: ChildRecordUiState,
        currentPosition: Int,
        root: View
    ) {
        dismissPopup()

        viewModel.apply {
            recordCount = parent
            highlightRecordState = child
            selectedChapterIndex = currentPosition
        }

        if (!AppUtil.isOfflineMode()) {
            val properties = getProperties(viewModel.getContents())
            properties["list"] = "highlight"
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_3dots_click", properties)
        }

        // A record without a memo gets delete and add memo. A record with a memo gets delete, edit
        // memo and delete memo. Only the last entry has the larger 8f bottom margin.
        if (child.memo.isEmpty()) {
            listOf(
                MenuEntry(
                    text = getString(R.string.epub_noteslist_highlight_delete),
                    width = 139f,
                    bottomMargin = 2f,
                    onClickAction = this::deleteHighlight
                ),
                MenuEntry(
                    text = getString(R.string.epub_memopopup_4),
                    width = 139f,
                    bottomMargin = 8f,
                    onClickAction = this::addMemo
                )
            )
        } else {
            listOf(
                MenuEntry(
                    text = getString(R.string.epub_noteslist_highlight_delete),
                    width = 139f,
                    bottomMargin = 2f,
                    onClickAction = this::deleteHighlight
                ),
                MenuEntry(
                    text = getString(R.string.epub_memopopup_title),
                    width = 139f,
                    bottomMargin = 2f,
                    onClickAction = this::editMemo
                ),
                MenuEntry(
                    text = getString(R.string.epub_memopopup_2),
                    width = 139f,
                    bottomMargin = 8f,
                    onClickAction = this::deleteMemo
                )
            )
        }.let { popup.populate(it) }

        // The popup is anchored to the tapped row's view, which is why scrolling and filtering
        // close it.
        popup.showAnchored(root)
    }

    /**
     * Checking isShowing first makes repeated calls do nothing.
     */
    fun dismissPopup() {
        if (popup.popup.isShowing) {
            popup.popup.dismiss()
        }
    }

    /** A filter change moves the rows, so the row-anchored popup is closed first. */
    fun prepareFilterChange() = dismissPopup()

    /**
     * These helpers take the fragment as an argument, so code outside it, such as the memo
     * screen's callback, can reach the dialog and the memo save.
     */
    companion object {
        @JvmStatic
        fun showConfirmDialog(noteListFragment: NoteListFragment) {
            noteListFragment.dismissPopup()

            // Light mode is used when the fragment has no context.
            val isDarkMode = noteListFragment.context?.isDarkMode() ?: false
            val mode = when (isDarkMode) {
                true -> Common.Mode.DarkMode
                false -> Common.Mode.LightMode
            }

            CommonDialog(noteListFragment.requireActivity()).run {
                showDetailedDialog(
                    mode,
                    title = noteListFragment.getString(R.string.common_alarm),
                    message = noteListFragment.getString(2131886644),
                    btnOkTitle = noteListFragment.getString(2131886888),
                    btnCancelTitle = noteListFragment.getString(R.string.common_cancel),
                    onDialogCallback = ConfirmDialogClickListener(noteListFragment, isDarkMode)
                )
                // Passing true lets the user dismiss the dialog without choosing a button.
                show(true)
            }
        }

        // Called with the text the memo screen returns. It stores the memo through the view model
        // and logs completion with notes set to highlight.
        @JvmStatic
        fun saveMemo(noteListFragment: NoteListFragment, memo: String) {
            noteListFragment.viewModel.updateMemo(memo)

            val properties = noteListFragment.getProperties(noteListFragment.viewModel.getContents())
            properties["notes"] = "highlight"
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_memo_complete", properties)
        }
    }
}
