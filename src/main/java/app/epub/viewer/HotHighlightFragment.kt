package app.epub.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.badge.HighlightBookmarkFragment
import app.context.AppContextHolder
import app.databinding.AppBarCoordinatorBinding
import app.epub.annotation.EpubAnnotationViewModel
import app.epub.annotation.EpubHighlightViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kr.co.quasanex.welaaa.voice.onnx.WelaaaOnnx
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager
import kr.co.quasanex.youngkangapp.tts.player.WelaaaAITTSPlayerAdapter

/** The reader's popular highlights with read-aloud: [source] is the analytics location. */
class HotHighlightFragment(
    val source: String,
    val bookId: String,
    @JvmField val contentData: ContentData?,
) : Fragment() {

    internal var _binding: AppBarCoordinatorBinding? = null

    @JvmField val localRepository: EpubLocalRepository = EpubLocalRepositoryImpl(LocalDataSource.getInstance(AppContextHolder.getContext()))

    val viewModel: EpubHighlightViewModel by viewModels { EpubHighlightViewModelFactory(this) }

    /** Set back to the clicked value when a save is refused. */
    val toggleState = MutableStateFlow(false)

    /** Set while a save is running so the entry cannot be saved twice. */
    val disableState = MutableStateFlow(false)

    val ttsManager: HotHighlightTTSManager by lazy {
        HotHighlightTTSManager(WelaaaOnnx, WelaaaAITTSPlayerAdapter(requireContext())).also {
            lifecycle.addObserver(it)
        }
    }

    /** The records' shared view model when this list sits in the highlight/bookmark pages; null elsewhere. */
    val sharedViewModel: EpubAnnotationViewModel?
        get() = (parentFragment as? HighlightBookmarkFragment)?.viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_hot_highlight_list, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Runs [block] on the binding while the view exists. */
    fun withBinding(block: (AppBarCoordinatorBinding) -> Unit) {
        _binding?.also(block)
    }
}
