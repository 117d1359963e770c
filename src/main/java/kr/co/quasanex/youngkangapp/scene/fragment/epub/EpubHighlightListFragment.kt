/*
 * Shows the reader's own highlights as an expandable list and lets the reader sort them, jump to
 * one, delete one, or add, edit and delete its memo. The sort and filter come from the view model
 * shared with the parent fragment. Each change reloads the list, and the new list replaces the
 * adapter's data. Before the popup menu opens, onMenuClick stores the tapped row's position,
 * parent and child in that view model. Delete and memo results then come back through
 * highlightResponse and update only that stored row.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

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
import app.databinding.EpubDetailBinding as EpubHighlightListBinding
import epubcheck.EpubCheckManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubPopupMenuAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubRecordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.PopupMenuItem
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubRecordFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubRecordFragmentViewModel
import kr.co.quasanex.youngkangapp.R

/**
 * The highlight page of [EpubRecordFragment]: the highlight twin of [EpubBookmarkListFragment],
 * reading the parent's [EpubRecordFragmentViewModel].
 */
class EpubHighlightListFragment : Fragment(), EpubRecordAdapter.OnEpubRecordAdapterListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: EpubHighlightListBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this page shares its state with the parent and any sibling
     * pages; requireParentFragment throws if this fragment is not nested.
     */
    private val epubRecordFragmentViewModel: EpubRecordFragmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Lazy and held by the fragment, so it outlives each view; rows report taps back to this
     * fragment through the listener set here.
     */
    private val adapter: EpubRecordAdapter by lazy {
        EpubRecordAdapter().apply {
            setEpubRecordAdapterListener(this@EpubHighlightListFragment)
        }
    }
    /**
     * Built on first use with the context, so it must not be touched before the fragment is
     * attached.
     */
    private val popupMenuAdapter by lazy { EpubPopupMenuAdapter(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_highlight_list, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the old list before the binding is
        // dropped.
        binding.pageList.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // The popup is anchored to a row, so any app-bar collapse or list scroll closes it rather
        // than leaving it over moved content.
        binding.appBar.addOnOffsetChangedListener { _, _ -> menuDismiss() }
        // The two header texts act as the sort tabs: the title sorts by chapter, the subtitle by
        // newest.
        binding.titleText.setOnClickListener { epubRecordFragmentViewModel.setHighlightOrder("chapter") }
        binding.subtitleText.setOnClickListener { epubRecordFragmentViewModel.setHighlightOrder("newer") }
        with(binding.pageList) {
            adapter = this@EpubHighlightListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpaceDecoration(bottom = 40f))
            // With both animators removed, the per-row removals and changes pushed from
            // highlightResponse show at once.
            stateListAnimator = null
            itemAnimator = null
            setOnScrollChangeListener { _, _, _, _, _ -> menuDismiss() }
        }
        observeViewLifecycle()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // All three collectors run while the view is at least CREATED and stop with the view's
            // lifecycle.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // The order and the selected chips come together, so each change asks again.
                    epubRecordFragmentViewModel.highlightQuery.collectLatest { (order, filter) ->
                        binding.titleText.isSelected = order == "chapter"
                        // Only one tab is selected for a known order; any other order string
                        // leaves both unselected.
                        binding.subtitleText.isSelected = order == "newer"
                        adapter.setOrder(order)
                        epubRecordFragmentViewModel.getHighlights(order, filter)
                    }
                }
                launch {
                    // Each new list replaces the adapter's whole data set.
                    epubRecordFragmentViewModel.highlights.collectLatest { adapter.notifyDataSetChanged(it) }
                }
                launch {
                    // Applies to the row whose position onMenuClick stored: a parent left with no
                    // children is removed, otherwise it is redrawn with its new children.
                    epubRecordFragmentViewModel.highlightResponse.collectLatest {
                        with(epubRecordFragmentViewModel.bindingAdapterPosition) {
                            if (it.children.isEmpty()) adapter.notifyItemRemoved(it, this)
                            else adapter.notifyItemChanged(it, this)
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(child: EpubChildRecordUiState) {
        // A tap while the popup is open only closes it, so the tap is not also taken as a jump.
        if (popupMenuAdapter.isShowing()) {
            menuDismiss()
        } else {
            val darkMode = context?.isDarkMode() ?: false
            // A highlight from another clip cannot be opened here, so the reader only gets a
            // snackbar.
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
                        // The chosen child is stored in the shared view model before the parent is
                        // told, so the parent can read it when it handles the click.
                        override fun okClick() {
                            epubRecordFragmentViewModel.setChildRecordUiState(child)
                            (parentFragment as? EpubRecordFragment)?.onItemClick()
                        }

                        override fun cancelClick() {}
                    }).show(true)
            }
        }
    }

    override fun onMoreTextClick(child: EpubChildRecordUiState) {}

    /**
     * Any open menu is closed first, then the row's position, parent and child are stored for the
     * delete and memo actions.
     */
    override fun onMenuClick(parent: EpubParentRecordUiState, child: EpubChildRecordUiState, position: Int, view: View) {
        menuDismiss()
        with(epubRecordFragmentViewModel) {
            bindingAdapterPosition = position
            setParentRecordUiState(parent)
            setChildRecordUiState(child)
        }
        val deleteItem = PopupMenuItem(
            text = getString(R.string.epub_noteslist_highlight_delete),
            width = 115f, height = 30f, marginTop = 8f, marginBottom = 2f, onClick = ::deleteHighlight
        )
        // A highlight without a memo gets delete and add memo; one with a memo gets delete, edit
        // memo and delete memo. The first item's top margin and the last item's bottom margin of 8
        // pad the menu's ends.
        popupMenuAdapter.setMenuItems(
            if (child.memo.isEmpty()) listOf(
                deleteItem,
                PopupMenuItem(text = getString(R.string.menu_add_memo), width = 115f, height = 30f, marginBottom = 8f, onClick = ::editMemo),
            ) else listOf(
                deleteItem,
                PopupMenuItem(text = getString(R.string.menu_edit_memo), width = 115f, height = 30f, marginBottom = 2f, onClick = ::editMemo),
                PopupMenuItem(text = getString(R.string.menu_delete_memo), width = 115f, height = 30f, marginBottom = 8f, onClick = ::deleteMemo),
            )
        )
        popupMenuAdapter.show(view)
    }

    override fun onRecordClick(state: EpubParentRecordUiState, position: Int) {
        // Expanding or collapsing redraws only that row, with a copy whose isExpand is flipped.
        adapter.notifyItemChanged(state.copy(isExpand = !state.isExpand), position)
    }

    override fun onPause() {
        super.onPause()
        // The popup is closed when the fragment pauses so it is not left showing.
        menuDismiss()
    }

    fun menuDismiss() {
        popupMenuAdapter.dismiss()
    }

    /**
     * Deletes only after confirmation; the snackbar then reports the deletion.
     */
    private fun deleteHighlight() = confirm(R.string.note_highlight_delete) {
        epubRecordFragmentViewModel.deleteHighlight(epubRecordFragmentViewModel.id)
        R.string.highlight_deleted
    }

    private fun deleteMemo() = confirm(R.string.delete_memo_message) {
        epubRecordFragmentViewModel.deleteHighlightMemo(epubRecordFragmentViewModel.id)
        R.string.memo_deleted
    }

    /** Asks before [action] runs; the snackbar shows the message [action] returns. */
    private fun confirm(message: Int, action: () -> Int) {
        menuDismiss()
        val mode = if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            mode,
            getString(R.string.dialog_title),
            getString(message),
            getString(R.string.delete_confirm),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    WelaaaSnackBar.make(action()).show(mode)
                }

                override fun cancelClick() {}
            }).show(true)
    }

    /**
     * Opens the memo editor on the stored highlight; the edited memo comes back through
     * updateHighlightMemo.
     */
    private fun editMemo() {
        menuDismiss()
        with(epubRecordFragmentViewModel) {
            (requireActivity() as WelaaaBaseActivity).pushFragment(
                EpubMemoFragment(EpubMemoType.HighlightMemo(id, 0), null, getHighlight(id)) { updateHighlightMemo(it) }
            )
        }
    }
}
