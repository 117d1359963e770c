/*
 * Lists a challenge's history in pages, keyed by the challengeId passed to the constructor. Each
 * resume clears the adapter and asks for the first page with a null cursor, and later pages are
 * requested from the adapter's onLoadMore. Every request gets a ChallengeHistoryCallback on the
 * same PageSizedViewModel, and the observer on its items LiveData submits whatever the items hold
 * to the ReviewDiffAdapter.
 */
package app.challenge.badge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.BaseFragment
import app.lorlalia.ReviewDiffAdapter
import app.databinding.RecyclerBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryPaging
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeHistory
import viewmodel.ChallengeHistoryCallback
import app.detail4.PageSizedViewModel

class ChallengeHistoryFragment(private val challengeId: Long) : BaseFragment() {

    private var binding: RecyclerBinding? = null
    private val viewModel by viewModels<PageSizedViewModel>()
    private var adapter: ReviewDiffAdapter? = null

    override fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(inflater, container, false).also {
            val view = it.root
            super.setupView(inflater, view)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared so the fragment drops its view references once the view is gone,
        // and onCreateView makes a new one.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The adapter already exists on the first resume because onViewCreated runs before
        // onResume.
        adapter?.items = arrayListOf()
        APIChallengeHistory.Request().send(
            viewModel,
            challengeId,
            viewModel.pageSize,
            Common.OrderType.newer,
            null,
            ChallengeHistoryCallback(viewModel)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.lifecycleOwner = viewLifecycleOwner

        // Registering this before the adapter exists still works, because LiveData delivers only
        // once the view lifecycle is started, and that happens after onViewCreated has assigned
        // the adapter.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }

        adapter = ReviewDiffAdapter(context).apply {
            // The next page is asked for from the cursor of the last page received.
            onLoadMore = {
                APIChallengeHistory.Request().send(
                    viewModel,
                    challengeId,
                    viewModel.pageSize,
                    Common.OrderType.newer,
                    (paging as HistoryPaging).cursor,
                    ChallengeHistoryCallback(viewModel)
                )
            }
        }

        binding!!.recyclerView.run {
            adapter = this@ChallengeHistoryFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }
}
