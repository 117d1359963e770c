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
import android.content.Intent
import app.badge.ColorSetListener
import app.playback.TTSSink
import app.popular.PopularHighlightClickListener
import app.popular.PopularHighlightTextListener
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import app.badge.HighlightBookmarkFragment
import app.epub.annotation.EpubAnnotationViewModel
import kr.co.quasanex.welaaa.voice.onnx.WelaaaOnnx
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.tts.player.WelaaaAITTSPlayerAdapter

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
) : Fragment(), EpubChildHotHighlightRecordViewHolder.EpubChildHotHighlightRecordViewListener, ColorSetListener, TTSSink {

    internal var _binding: FragmentBinding? = null

    /** The share button shows on the items inside the reader, and where the opener asks for it. */
    var isShowShare: Boolean = where == "viewer"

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
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_hot_highlight_list, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedHighlightId = selectedHotHighlightId
        viewModel.sortBy(sortBy)
        bind {
            recyclerView.adapter = hotHighlightRecordAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            saveCountButton.setOnClickListener { viewModel.sortBy("save_count") }
            otherSortButton.setOnClickListener { viewModel.sortBy("") }
            container.visibility = if (isShowHeaderView) View.VISIBLE else View.GONE
            imageStart.setOnClickListener { callback?.invoke() }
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

    override fun onAnchor(state: EpubHotHighlightChildRecordUiState) = PopularHighlightTextListener(null).onTextClick(this, state)

    override fun onSave(state: EpubHotHighlightChildRecordUiState) {
        val darkMode = requireContext().isDarkMode()
        viewModel.insertHighlight(
            bookId,
            state,
            onSuccess = { SaveSnackBarFirst(this, darkMode).run() },
            onFailed = { SaveSnackBarSecond(this, darkMode).run() },
        )
    }

    override fun onShare(state: EpubHotHighlightChildRecordUiState) = PopularHighlightClickListener(null, 1).onClick(this, state)

    override fun onPlayState(state: EpubHotHighlightChildRecordUiState) = PopularHighlightClickListener(null, 2).onClick(this, state)

    /** Reads the list's highlights aloud; it follows this fragment's lifecycle from its first use. */
    val ttsManager: HotHighlightTTSManager by lazy {
        HotHighlightTTSManager(WelaaaOnnx, WelaaaAITTSPlayerAdapter(requireContext())).also { it.playerView = this; lifecycle.addObserver(it) }
    }

    /** Runs [block] on the binding while the view exists. */
    fun withBinding(block: (FragmentBinding) -> Unit) {
        _binding?.also(block)
    }

    /** The records' shared view model when this list sits in the highlight/bookmark pages; null elsewhere. */
    val sharedViewModel: EpubAnnotationViewModel?
        get() = (parentFragment as? HighlightBookmarkFragment)?.viewModel

    /** Shares the highlight (its first 1000 characters) as text, with the book's title and author. */
    override fun onShareAsText(highlight: EpubHighlight?) {
        highlight ?: return
        val text = String.format("%s\n\n\"%s\"중에서\n- %s", highlight.content.take(1000), contentData?.title, contentData?.author_name)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        startActivity(Intent.createChooser(intent, null))
    }

    /** Opens the share-as-image tab on the highlight. */
    override fun onShareAsImage(highlight: EpubHighlight?) {
        highlight ?: return
        startActivity(Intent(requireContext(), EpubTabletDialogActivity::class.java).apply {
            putExtra("key_bottom_tab", if (where == "detail_e_list") Common.EpubViewerTab.ShareByImageFromDetail else Common.EpubViewerTab.ShareByImage)
            putExtra("key_search_keyword", highlight.content)
            putExtra("key_chapter_title", highlight.chapterTitle)
            putExtra("key_total_percent", highlight.percent)
            putExtra("key_content_item", viewModel.contentItem.toJson())
            putExtra("key_which", where)
            putExtra("key_log_type", "famous_highlight")
        })
    }

    /** The popular-highlight adapter the list binding sets on its recycler view; built on first use. */
    @Suppress("UNCHECKED_CAST")
    val tabletLauncher = lazy {
        app.popular.HighlightListAdapter(androidx.recyclerview.widget.AsyncDifferConfig.Builder(app.popular.HighlightListAdapter.DIFF_CALLBACK as androidx.recyclerview.widget.DiffUtil.ItemCallback<EpubHotHighlightChildRecordUiState>).build())
    }

    var sortBy: String = ""

    var isShowHeaderView: Boolean = false

    var callback: (() -> Unit)? = null

    constructor(where: String, sortBy: String, contentData: ContentData?, bookId: String, isShowHeaderView: Boolean, isShowShare: Boolean, callback: () -> Unit) : this(where, "", "", contentData, bookId) {
        this.sortBy = sortBy
        this.isShowHeaderView = isShowHeaderView
        this.isShowShare = isShowShare || where == "viewer"
        this.callback = callback
    }
}
