package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AppBarCoordinatorBinding as FragmentBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubChildHotHighlightRecordViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubHotHighlightChildRecordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubHotHighlightListFragmentViewModel
import kr.co.quasanex.youngkangapp.R.layout as LayoutRes

/**
 * The book's popular highlights, the third page of the reader's records: the list from the server,
 * sorted by save count or in the server's own order, each item kept to the reader's own highlights
 * on save. [selectedHotHighlightId] is scrolled to once when the list first arrives unsorted.
 */
class EpubHotHighlightListFragment(
    val where: String,
    val clipCode: String,
    val selectedHotHighlightId: String,
    val contentData: ContentData?,
    val bookId: String,
) : Fragment(), EpubChildHotHighlightRecordViewHolder.EpubChildHotHighlightRecordViewListener {

    internal var _binding: FragmentBinding? = null

    /** The share button shows on the items only inside the reader. */
    val isShowShare: Boolean get() = where == "viewer"

    val repository: EpubLocalRepository by lazy {
        EpubLocalRepositoryImpl(LocalDataSource.getInstance(requireContext()))
    }

    val viewModel: EpubHotHighlightListFragmentViewModel by viewModels { ViewModelFactory(this) }

    val hotHighlightRecordAdapter = EpubHotHighlightChildRecordAdapter().apply {
        setEpubChildHotHighlightRecordViewListener(this@EpubHotHighlightListFragment)
    }

    /** Runs [block] on the binding while the view exists; after onDestroyView it is dropped. */
    fun bind(block: FragmentBinding.(binding: FragmentBinding) -> Unit) {
        _binding?.also { block(it, it) }
    }

    fun bind(binder: SortByClickCallback) {
        _binding?.also { binder(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_epub_hot_highlight_list, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedHighlightId = selectedHotHighlightId
        bind {
            recyclerView.adapter = hotHighlightRecordAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            saveCountButton.setOnClickListener { viewModel.sortBy("save_count") }
            otherSortButton.setOnClickListener { viewModel.sortBy("") }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeHotHighlightWhenStarted(this@EpubHotHighlightListFragment, Lifecycle.State.STARTED)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeSortByWhenStarted(this@EpubHotHighlightListFragment, Lifecycle.State.STARTED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Each new sort key marks its tab and loads the list in that order. */
    suspend fun observeSortByState() = SortByCollectAction(this).invoke()

    override fun onMoreText(state: EpubHotHighlightChildRecordUiState) = viewModel.moreText(state)

    override fun onAnchor(state: EpubHotHighlightChildRecordUiState) {}

    override fun onSave(state: EpubHotHighlightChildRecordUiState) {
        val darkMode = requireContext().isDarkMode()
        viewModel.insertHighlight(
            bookId,
            state,
            onSuccess = { SaveSnackBarFirst(this, darkMode).run() },
            onFailed = { SaveSnackBarSecond(this, darkMode).run() },
        )
    }

    override fun onShare(state: EpubHotHighlightChildRecordUiState) {}

    override fun onPlayState(state: EpubHotHighlightChildRecordUiState) {}
}
