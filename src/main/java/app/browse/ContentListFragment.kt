package app.browse

import app.detail4.OfflineLibraryViewModel
import app.databinding.ListSectionBinding
import app.myactivity.DownloadActionListener
import app.myactivity.DownloadAdapter
import app.offline.download.OfflineDownloadViewModel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Constants
import kr.co.quasanex.youngkangapp.common.utils.BottomMarginDecoration
import timber.log.Timber

class ContentListFragment : Fragment(), DownloadActionListener {

    /**
     * Held only between onCreateView and onDestroyView, so every use goes through a null check.
     */
    private var binding: ListSectionBinding? = null

    private val constants by lazy { Constants() }

    /**
     * Scoped to this fragment, unlike contentViewModel below, which is shared with the activity
     * and its other fragments.
     */
    private val offlineViewModel by viewModels<OfflineDownloadViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private val contentViewModel by activityViewModels<OfflineLibraryViewModel>()

    private val listAdapter by lazy { DownloadAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager attaches the returned root.
        val list = DataBindingUtil.inflate<ListSectionBinding>(inflater, 2131558770, container, false)
        this.binding = list
        return list.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not kept alive while the fragment itself
        // survives on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle rather than the fragment so binding observers stop when the
        // view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner

        binding?.titleView?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding?.recycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Item count changes still happen, but the recycler's own size does not depend on its
            // contents.
            setHasFixedSize(true)
            adapter = listAdapter
            addItemDecoration(BottomMarginDecoration(63f))
        }

        // Collection runs only while the view is at least STARTED and restarts on return, so each
        // flow gets its own launch.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentViewModel.content.collect { list ->
                    binding?.contentEmpty = list.isEmpty()
                    binding?.recycler?.isNestedScrollingEnabled = list.isNotEmpty()
                    // The adapter gets its own mutable copy, so later changes to the emitted list
                    // do not reach it.
                    listAdapter.items = list.toMutableList()
                    listAdapter.notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentViewModel.error.collect { error ->
                    Timber.tag("ContentList").i("에러가 들어와와와와와어러 $error")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentViewModel.uiEvent.collect { event ->
                    Timber.tag("ContentList").d("uiEvent: $event")
                }
            }
        }
    }

    override fun onDownloadRequested(
        fileCode: String?,
        contentType: Common.ContentType?,
        shouldStream: Boolean
    ) {
        // The content type and streaming flag are ignored; every request is fetched as "offline".
        offlineViewModel.getRetrieveContent("offline", fileCode)
    }

    override fun onSelectionChanged(id: String?, selected: Boolean) {
        TODO("Not yet implemented")
    }

    override fun submitItems(list: List<Any>) {
        TODO("Not yet implemented")
    }

    override fun clearSelection() {
        TODO("Not yet implemented")
    }

    /**
     * Intentionally empty: queries have no effect on this list.
     */
    override fun onQueryChanged(query: String?) {
    }
}
