/*
 * Shows downloaded items in a recycler view and keeps that list in step with the fragment-scoped
 * download view model's flow while the view is at least started. The binding is created in
 * onCreateView, read by the collectors started in onViewCreated, and cleared in onDestroyView, so
 * every view access goes through a null-safe call. The adapter reports taps back through the
 * listener methods, and a content tap asks the download view model to retrieve that file code. The
 * library view model is shared with the activity, and its error and event flows are only logged.
 */
package app.browse

import app.detail4.OfflineLibraryViewModel
import app.databinding.ListSectionBinding2 as ListSectionBinding
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter.OnDownloadAdapterActionListener as DownloadActionListener
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import app.offline.download.OfflineDownloadViewModel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.offline.OfflineLibraryViewModelFactory
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.common.utils.BottomMarginDecoration
import timber.log.Timber

class ContentListFragment : Fragment(), DownloadActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window every access
     * yields null.
     */
    internal var binding: ListSectionBinding? = null


    /**
     * The factory builds the use cases from the application context, not the fragment's, and the
     * instance is scoped to this fragment rather than the activity.
     */
    internal val offlineViewModel by viewModels<OfflineDownloadViewModel> {
        viewModelFactory { initializer { OfflineDownloadViewModel(GetEpubInfoListUseCase(EpubLocalRepositoryImpl(LocalDataSource.getInstance(requireContext().applicationContext))),
            GetLocalUserUseCase.instance(LocalRepository.instance())) } }
    }

    /**
     * Activity-scoped, so other fragments of the same activity receive this same instance.
     */
    internal val contentViewModel by activityViewModels<OfflineLibraryViewModel> { OfflineLibraryViewModelFactory(requireContext()) }

    /**
     * Lazy, so one adapter lives for the whole fragment and is reused when the view is recreated;
     * this fragment is registered as its action listener on creation.
     */
    private val listAdapter by lazy { DownloadAdapter().apply { setDownloadAdapterActionListener(this@ContentListFragment) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        val list = DataBindingUtil.inflate<ListSectionBinding>(inflater, 2131558770, container, false)
        this.binding = list
        return list.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets binding expressions in the layout observe data against the view lifecycle instead
        // of the fragment's.
        binding?.lifecycleOwner = viewLifecycleOwner

        binding?.titleView?.setOnClickListener {
            // A tap on the title behaves like the system back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding?.recycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = listAdapter
            // Adds the bottom spacing as an item decoration, so it comes from the decoration
            // rather than from the item layouts.
            addItemDecoration(BottomMarginDecoration(63f))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return,
            // so no update reaches a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                offlineViewModel.downloads.collect { list ->
                    binding?.container?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    binding?.recycler?.isNestedScrollingEnabled = list.isNotEmpty()
                    // A fresh mutable copy keeps the adapter from sharing the flow's list, and
                    // notifyDataSetChanged then rebinds every row.
                    listAdapter.downloadList = list.toMutableList()
                    listAdapter.notifyDataSetChanged()
                }
            }
        }

        // Runs in the plain view lifecycle scope, without its own repeatOnLifecycle wrapper here.
        viewLifecycleOwner.lifecycleScope.launch { ListStateCollector(this@ContentListFragment).collect() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Errors are only written to the log here; nothing on screen reacts to them.
                contentViewModel.error.collect { error ->
                    Timber.tag("ContentList").i("에러가 들어와와와와와어러 $error")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are only logged as well, so no event changes the screen from this
                // collector.
                contentViewModel.uiEvent.collect { event ->
                    Timber.tag("ContentList").d("uiEvent: $event")
                }
            }
        }
    }

    override fun clickContent(
        fileCode: String,
        contentType: Common.ContentType,
        shouldStream: Boolean
    ) {
        // The content type and stream flag are ignored; every tap requests the file code with the
        // fixed "offline" argument.
        offlineViewModel.getRetrieveContent("offline", fileCode)
    }

    override fun expand(id: String, selected: Boolean) {
        TODO("Not yet implemented")
    }

    override fun collapse(list: MutableList<DownloadData>) {
        TODO("Not yet implemented")
    }

    override fun invalidateText() {
        TODO("Not yet implemented")
    }

    override fun clickClip(query: String, contentType: Common.ContentType?) {
    }
}
