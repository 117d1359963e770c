/*
 * Hosts one curation or theme screen as a 12-span grid. onViewCreated seeds the view model with
 * the id and title and wires the adapter, layout manager and spacing decoration. It then sends a
 * request chosen by entryPoint and observes curationResult, so each result passes through
 * CurationCallback event 0 into the adapter. binding exists only between onCreateView and
 * onDestroyView, so code that touches it must run in that window.
 */
package app.curation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.content.CurationMainTypeCallback
import app.content.CurationTrackingViewModel
import app.content.ThemeResponseCallback
import app.databinding.RecyclerBinding3
import app.main.ClickCallback
import app.main.tab.SpanCountLookup
import app.navigation.BaseFragment
import app.wallpaper.DelegatingObserver
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.curation.APICuration
import kr.co.quasanex.youngkangapp.connection.request.curation.APITheme

/**
 * 큐레이션 페이지의 기본 프래그먼트.
 * 큐레이션 ID를 가지고 큐레이션 영역을 구성.
 */
class CurationFragment(val curationId: Int, val curationTitle: String?, val entryPoint: Common.CurationEntryPointType): BaseFragment() {
    val viewModel: CurationTrackingViewModel by viewModels()

    var binding: RecyclerBinding3? = null

    /**
     * Read by CurationCallback and null until onViewCreated; a response that arrives while it is
     * null only updates the header title.
     */
    var adapter: CurationAdapter? = null

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is handed to the base class's setupView before being
        // returned.
        binding = RecyclerBinding3.inflate(inflater, null, false)
        super.setupView(inflater, binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, holds no destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Set before the request below, which reads the id back from this LiveData.
        viewModel.curationId.setValue(curationId)
        viewModel.resultData.setValue(curationTitle)
        adapter = CurationAdapter(requireContext(), CurationCallback(this, 1), ClickCallback(this, 2))
        // The 12 spans divide evenly by the decoration's 4 or 2 columns; SpanCountLookup decides
        // how many spans each row takes.
        val layoutManager = GridLayoutManager(context, 12).apply {
            spanSizeLookup = SpanCountLookup(this@CurationFragment, 7)
        }
        binding!!.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = this@CurationFragment.adapter
        }

        val spanCount = if (Common.isTablet(requireContext())) {
                    4
            } else {
                2
            }

        val itemDivider =
            GridSpacingItemDecoration(spanCount)

        binding!!.recyclerView.addItemDecoration(itemDivider)


        // CURATION and THEME differ only in the request class and the response callback; both send
        // the same id.
        when(entryPoint) {
            Common.CurationEntryPointType.CURATION -> {
                APICuration.Request().apply {
                    id = viewModel.curationId.value as Int?
                }.run {
                    send(viewModel, CurationMainTypeCallback(viewModel))
                }
            }
            Common.CurationEntryPointType.THEME -> {
                APITheme.Request().apply {
                    id = viewModel.curationId.value as Int?
                }.run {
                    send(viewModel, ThemeResponseCallback(viewModel))
                }
            }
        }

        // Results reach CurationCallback event 0 through DelegatingObserver, and observation ends
        // with the view lifecycle.
        viewModel.curationResult.observe(viewLifecycleOwner, DelegatingObserver(4, CurationCallback(this, 0)))
    }
}
