/*
 * Shows a parent fragment's bookmarks as an expandable list, sorted by chapter or by newest, and
 * lets the user jump to a bookmark or manage it and its memo. All state lives in a view model
 * shared with the parent fragment. The order tabs write the order into that view model, and the
 * order flow then reloads the list. A three-dots tap stores the chosen row, parent and child in
 * the view model, and the popup actions act on that selection. When a bookmark response arrives,
 * the stored row is either removed or redrawn.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import epubcheck.EpubCheckManager
import android.annotation.SuppressLint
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
import app.databinding.AppBarListBinding as EpubBookmarkListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubPopupMenuAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubRecordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.PopupMenuItem
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubRecordFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.asReaderRecord
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubRecordFragmentViewModel
import kr.co.quasanex.youngkangapp.R
class EpubBookmarkListFragment : Fragment(), EpubRecordAdapter.OnEpubRecordAdapterListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading `binding`
     * outside that window throws a NullPointerException.
     */
    private var _binding: EpubBookmarkListBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so the selection, position and order set here are seen by the
     * parent, and by any sibling using the same owner; requireParentFragment throws if this
     * fragment is not nested.
     */
    private val epubRecordFragmentViewModel: EpubRecordFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Lives as long as the fragment, not its view, so the same adapter is reattached each time the
     * view is recreated; it reports taps back to this fragment.
     */
    private val adapter: EpubRecordAdapter by lazy {
        EpubRecordAdapter().apply {
            setEpubRecordAdapterListener(this@EpubBookmarkListFragment)
        }
    }
    /**
     * Created on first use because it needs a context; requireContext throws if the fragment is
     * detached at that moment.
     */
    private val popupMenuAdapter by lazy { EpubPopupMenuAdapter(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_bookmark_list, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-lived adapter from the RecyclerView before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        bindTab()
        bindAppBarLayout()
        bindOrder()
        bindRecyclerView()
        observeViewLifecycle()
    }

    private fun bindTab() {
        // Screen readers announce each sort button's label followed by the shared tab description.
        binding.orderChapter.contentDescription = getString(R.string.order_chapter) + ", " + getString(R.string.tab_description)
        binding.orderNewer.contentDescription = getString(R.string.order_newer) + ", " + getString(R.string.tab_description)
    }

    private fun bindAppBarLayout() {
        // Any scroll or collapse of the app bar closes an open popup menu.
        binding.appBarLayout.addOnOffsetChangedListener { _, _ ->
            menuDismiss()
        }
    }

    private fun bindOrder() {
        // The analytics properties are computed once when the view is bound and are shared by both
        // sort clicks.
        val properties = getProperties(epubRecordFragmentViewModel.contentItem)
        binding.orderChapter.setOnClickListener {
            // Only the order and the count are requested here; the bookmarkOrder collector below
            // updates the tabs and reloads the list.
            epubRecordFragmentViewModel.setBookmarkOrder("chapter")
            epubRecordFragmentViewModel.getRecordCount()
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_sort_click", properties)
        }
        binding.orderNewer.setOnClickListener {
            epubRecordFragmentViewModel.setBookmarkOrder("newer")
            epubRecordFragmentViewModel.getRecordCount()
            TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_sort_click", properties)
        }
    }

    private fun bindRecyclerView() = with(binding.recyclerView) {
        adapter = this@EpubBookmarkListFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(SpaceDecoration(bottom = 40f))
        // With no item animator, the per-row notify calls used for expand, remove and change
        // redraw at once, without animation.
        stateListAnimator = null
        itemAnimator = null
        setOnScrollChangeListener { _, _, _, _, _ ->
            menuDismiss()
        }
    }

    /**
     * The lint suppression is for the adapter's own notifyDataSetChanged(list) call in the
     * bookmarks collector.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view lifecycle is destroyed, which happens
            // before onDestroyView clears the binding they touch.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // collectLatest drops any unfinished handling of an older order when a new one
                    // arrives.
                    epubRecordFragmentViewModel.bookmarkOrder.collectLatest {
                        bindOrder(it)
                        getBookmarks(it)
                    }
                }
                launch {
                    epubRecordFragmentViewModel.bookmarks.collectLatest {
                        adapter.notifyDataSetChanged(it)
                    }
                }
                launch {
                    epubRecordFragmentViewModel.recordCount.collectLatest {
                        // The empty-state layout is shown only when the bookmark count is exactly
                        // zero.
                        binding.constraintLayoutEmpty.visibility =
                            if (it.bookmarkCount == 0) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    epubRecordFragmentViewModel.bookmarkResponse.collectLatest {
                        // Inside `with`, `this` is the row position stored by onMenuClick and `it`
                        // is the updated parent record. For example, deleting the only bookmark
                        // under the record at position 3 leaves no children, so row 3 is removed;
                        // otherwise row 3 is redrawn with the new record.
                        with(epubRecordFragmentViewModel.bindingAdapterPosition) {
                            if (it.children.isEmpty()) adapter.notifyItemRemoved(it, this)
                            else adapter.notifyItemChanged(it, this)
                        }
                    }
                }
            }
        }
    }

    private fun bindOrder(order: String) {
        // At most one tab is selected; an order string other than "chapter" or "newer" leaves both
        // unselected.
        binding.orderChapter.isSelected = order == "chapter"
        binding.orderNewer.isSelected = order == "newer"
    }

    private fun getBookmarks(order: String) {
        // The adapter gets the order before the fetch, so the list that arrives is shown under the
        // matching order.
        adapter.setOrder(order)
        epubRecordFragmentViewModel.getBookmarks(order)
    }

    override fun onItemClick(child: EpubChildRecordUiState) {
        // While the popup is open, a tap on a row only closes the popup.
        if (popupMenuAdapter.isShowing()) {
            menuDismiss()
        } else {
            // If there is no context, the light theme is used.
            val darkMode = context?.isDarkMode() ?: false
            // Only records of the clip that is currently open can be moved to
            if (child.clipCode != EpubCheckManager.currentClipCode()) {
                WelaaaSnackBar.make(R.string.different_clip_message).show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
            } else {
                TotalDialogUtil(activity).twoButtonTitleTextDialog(
                    if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                    getString(R.string.dialog_title),
                    getString(R.string.move_to_record_message),
                    getString(R.string.move_confirm),
                    getString(R.string.cancel),
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {
                            with(epubRecordFragmentViewModel) {
                                // The move event is logged only when the app is online.
                                if (!Utils.isOffLineMode()) {
                                    getProperties(contentItem).apply { put("list", "bookmark") }.also {
                                        TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_list_viewer_move_click", it)
                                    }
                                }
                                // The selected child is stored before the parent is notified, so
                                // the parent can read it in its onItemClick. At most one of the
                                // two casts below succeeds.
                                setChildRecordUiState(child)
                            }
                            (parentFragment as? EpubRecordFragment)?.onItemClick()
                            // the phone reader's notes screen (HighlightBookmarkFragment) hands the record, in its layer's type, to the reader the same way
                            (parentFragment as? app.badge.HighlightBookmarkFragment)?.apply { viewModel.highlightRecordState = child.asReaderRecord() }?.onItemClick()
                        }

                        override fun cancelClick() {}
                    }).show(true)
                // This list-click event is logged when the dialog opens, whether or not the user
                // confirms.
                getProperties(epubRecordFragmentViewModel.contentItem).apply { put("list", "bookmark") }.also {
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_list_click", it)
                }
            }
        }
    }

    /**
     * Taps on "more text" are ignored in this list.
     */
    override fun onMoreTextClick(child: EpubChildRecordUiState) {}
    override fun onMenuClick(
        parent: EpubParentRecordUiState,
        child: EpubChildRecordUiState,
        position: Int,
        view: View
    ) {
        menuDismiss()
        with(epubRecordFragmentViewModel) {
            // Storing the position lets the bookmarkResponse collector find the row later; the
            // popup actions below read the view model's `id` rather than taking the child
            // directly.
            bindingAdapterPosition = position
            setParentRecordUiState(parent)
            setChildRecordUiState(child)
            getProperties(contentItem).apply { put("list", "bookmark") }.also {
                TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_3dots_click", it)
            }
        }
        // A bookmark without a memo offers delete bookmark and add memo; one with a memo offers
        // delete bookmark, edit memo and delete memo. The first item gets an 8 top margin, the
        // last an 8 bottom margin, and items in between are separated by 2.
        popupMenuAdapter.setMenuItems(
            if (child.memo.isEmpty()) listOf(
                PopupMenuItem(
                    text = getString(R.string.menu_delete_bookmark),
                    width = 115f,
                    height = 30f,
                    marginTop = 8f,
                    marginBottom = 2f,
                    onClick = ::deleteBookMark
                ),
                PopupMenuItem(
                    text = getString(R.string.menu_add_memo),
                    width = 115f,
                    height = 30f,
                    marginBottom = 8f,
                    onClick = ::addMemo
                ),
            ) else listOf(
                PopupMenuItem(
                    text = getString(R.string.menu_delete_bookmark),
                    width = 115f,
                    height = 30f,
                    marginTop = 8f,
                    marginBottom = 2f,
                    onClick = ::deleteBookMark
                ),
                PopupMenuItem(
                    text = getString(R.string.menu_edit_memo),
                    width = 115f,
                    height = 30f,
                    marginBottom = 2f,
                    onClick = ::editMemo
                ),
                PopupMenuItem(
                    text = getString(R.string.menu_delete_memo),
                    width = 115f,
                    height = 30f,
                    marginBottom = 8f,
                    onClick = ::deleteMemo
                ),
            )
        )
        popupMenuAdapter.show(view)
    }

    override fun onRecordClick(state: EpubParentRecordUiState, position: Int) {
        // Expansion is toggled by handing the adapter a copy with isExpand flipped; the old state
        // object is left unchanged.
        adapter.notifyItemChanged(state.copy(isExpand = !state.isExpand), position)
    }

    override fun onPause() {
        super.onPause()
        // Closes the popup whenever the fragment is paused.
        menuDismiss()
    }

    /**
     * Public, so callers outside this fragment can also close the popup.
     */
    fun menuDismiss() {
        popupMenuAdapter.dismiss()
    }

    /**
     * All actions below call menuDismiss first, because they are launched from the popup.
     */
    private fun deleteBookMark() {
        menuDismiss()
        val darkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.dialog_title),
            getString(R.string.delete_bookmark_message),
            getString(R.string.delete_confirm),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    with(epubRecordFragmentViewModel) {
                        // Deletes using the id selected in onMenuClick. The snackbar appears right
                        // after the call returns, not when the bookmarkResponse for the deletion
                        // arrives.
                        deleteBookmark(id)
                        with(WelaaaSnackBar.make(R.string.bookmark_deleted)) {
                            show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                        }
                    }
                }

                override fun cancelClick() {}
            }).show(true)
    }

    private fun deleteMemo() {
        menuDismiss()
        val darkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.dialog_title),
            getString(R.string.delete_memo_message),
            getString(R.string.delete_confirm),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    with(epubRecordFragmentViewModel) {
                        // Removes only the memo of the selected bookmark; the row update then
                        // comes through the bookmarkResponse collector.
                        deleteBookMarkMemo(id)
                        with(WelaaaSnackBar.make(R.string.memo_deleted)) {
                            show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                        }
                    }
                }

                override fun cancelClick() {}
            }).show(true)
    }

    /**
     * Opens the memo editor for the selected bookmark, passing the bookmark the view model returns
     * for its current id, and passes save as the callback for the finished text.
     */
    private fun addMemo() {
        menuDismiss()
        (requireActivity() as FragmentStackActivity).pushFragment(
            EpubMemoFragment(
                EpubMemoType.BookmarkMemo(epubRecordFragmentViewModel.id, 0),
                epubRecordFragmentViewModel.getBookmark(epubRecordFragmentViewModel.id),
                null,
                ::save
            )
        )
    }

    /**
     * Pushes the same editor with exactly the same arguments as addMemo; any existing memo can
     * reach it only through the bookmark that getBookmark returns.
     */
    private fun editMemo() {
        menuDismiss()
        (requireActivity() as FragmentStackActivity).pushFragment(
            EpubMemoFragment(
                EpubMemoType.BookmarkMemo(epubRecordFragmentViewModel.id, 0),
                epubRecordFragmentViewModel.getBookmark(epubRecordFragmentViewModel.id),
                null,
                ::save
            )
        )
    }

    /**
     * Called by the memo editor with the final text. updateBookmarkMemo takes no id, so it depends
     * on the selection that onMenuClick stored still being current. The completion event is tagged
     * "notes" = "bookmark".
     */
    private fun save(string: String) {
        with(epubRecordFragmentViewModel) {
            updateBookmarkMemo(string)
            getProperties(contentItem).apply {
                put("notes", "bookmark")
            }.also {
                TrackingLogic.logAnalyticsLogEvent("Viewer_notes_memo_complete", it)
            }
        }
    }
}
