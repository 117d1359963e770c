/*
 * Hosts the history list for one challengeId and feeds the view model's history LiveData into
 * ChallengeHistoryAdapter. Each onResume clears the adapter and asks for the first page with a
 * null cursor. Later pages come from the adapter's more closure, which calls getHistory with the
 * stored cursor. Each emitted result is appended. A null items list is treated as empty, and a
 * null paging is replaced by a cursor-less one, which turns off further loading.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import app.databinding.RecyclerBinding2 as FragmentChallengeHistoryBinding

import androidx.fragment.app.viewModels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryPaging
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.ChallengeHistoryViewModel

class ChallengeHistoryFragment(private val challengeId: Long) : WelaaaBaseFragment() {
    private var _binding: FragmentChallengeHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val vm: ChallengeHistoryViewModel by viewModels()
    private var adapter: ChallengeHistoryAdapter? = null

    private fun initObserve() {
        vm.history.observe(viewLifecycleOwner) {
            // Results that arrive before setupRecyclerView has created the adapter are dropped.
            if (null != adapter) {
                val items = it.items ?: emptyList()
                val paging = it.paging ?: HistoryPaging(null)

                adapter?.updateList(items, paging)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = ChallengeHistoryAdapter()
        adapter!!.setContext(context)
        adapter!!.setMoreClosure {
            vm.getHistory(challengeId, it)
        }
        binding.recyclerView.adapter = adapter

        // RecyclerView 레이아웃 매니저 선언
        val mLayoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.layoutManager = mLayoutManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val newBinding = FragmentChallengeHistoryBinding.inflate(inflater, container, false)
        super.setContentView(inflater, newBinding.root)
        _binding = newBinding

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // 리스트 초기화
        adapter?.removeAll()
        // onViewCreated has already built the adapter, so the cleared list receives the new first
        // page through the observer.
        initLoad()
    }

    private fun initLoad() {
        vm.getHistory(challengeId, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        initObserve()

        // RecyclerView 셋팅
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept while the fragment instance lives
        // on.
        _binding = null

        super.onDestroyView()
    }

    override fun setContent() {}
}
