/*
 * Shows one curation or theme as a 12-span grid: a full-width first cell, then content cells whose
 * width depends on device and orientation. onViewCreated fixes the order: the view model gets the
 * ids, the adapter and grid are built, the matching load starts and the observer is attached. Each
 * curation value goes to the adapter. For the top-100 curation it also logs a view event. The
 * adapter calls back to open a DetailFragment for a tapped content, with a click event for the
 * top-100 curation, or to show the description in a dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.curation

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding3 as CurationFragmentBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import app.dialog.LinkInfoFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.main.CurationViewModel
import kr.co.quasanex.youngkangapp.R
class CurationFragment(
    private val curationId: Int,
    private val curationCode: String?,
    private val entryPointType: Common.CurationEntryPointType
) : WelaaaBaseFragment() {

    private var _binding: CurationFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared.
     */
    private val binding get() = _binding!!

    private var curationAdapter: CurationAdapter? = null

    private val viewModel: CurationViewModel by viewModels()

    override fun setContent() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout binding gets this fragment as its fragment variable.
        _binding = CurationFragmentBinding.inflate(inflater).also {
            it.fragment = this
        }
        return binding.root.also {
            super.setContentView(inflater, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to the view lifecycle ties observers set up in the layout to the view, not to
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Has to run before initLoad, which starts loading for these ids.
        viewModel.initData(curationId, curationCode)

        // Builds the adapter before initObserve, because the observer reaches the adapter through
        // a nullable reference and would pass nothing on without it.
        setupRecyclerView()
        setupListener()
        initLoad()
        initObserve()
    }

    private fun setupListener() {
    }

    private fun initLoad() {
        // The entry point picks whether the view model loads a curation or a theme.
        when (entryPointType) {
            Common.CurationEntryPointType.CURATION -> {
                viewModel.loadCuration()
            }
            Common.CurationEntryPointType.THEME -> {
                viewModel.loadTheme()
            }
        }
    }

    private fun initObserve() {
        viewModel.curation.observe(viewLifecycleOwner) {
            curationAdapter?.setData(it)

            val top100CurationId = Common.mainTitleData?.top_100_curation_id

            // The view event is logged only when this curation's id equals the top-100 curation id
            // in mainTitleData. It is logged again on every emission.
            if(top100CurationId != null && curationId == top100CurationId.toInt()) {
                val mapEvent = mapOf<String, Any?>(
                    "curation title" to it.title
                )
                TrackingLogic.logAnalyticsLogEvent("Curation_alltime100_detail_view", mapEvent)
            }
        }
    }

    private fun onContent(content: ContentData) {
        // A con_class of 1 opens as klass and 2 as audiobook. Any other value opens as eBook.
        val contentType = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }
        pushFragment(DetailFragment(content.id, contentType))

        val top100CurationId = Common.mainTitleData?.top_100_curation_id

        if(top100CurationId != null && curationId == top100CurationId.toInt()) {
            // The click event carries the content's tracking properties plus the curation title,
            // which is an empty string if no curation has loaded yet.
            val mapEvent = TrackingLogic.getContentsProperties(content).apply {
                this["curation title"] = viewModel.curation.value?.title?: ""
            }
            TrackingLogic.logAnalyticsLogEvent("Curation_alltime100_detail_click", mapEvent)
        }

    }

    private fun onMoreDescription() {
        // Shows the curation description in a dialog, or an empty string if there is none.
        LinkInfoFragment(
            title = getString(R.string.description_dialog_title),
            linkText = viewModel.curation.value?.description ?: "",
        ).show(childFragmentManager, null)
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        curationAdapter = CurationAdapter(context, curationId, { onContent(it) }, { onMoreDescription() })

        val gridLayoutManager = GridLayoutManager(getContext(), 12)

        gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 takes all 12 spans as a full-width cell.
                if(position == 0) return 12

                // On a tablet, landscape uses 2 spans per cell, giving 6 per row, and portrait
                // uses 3, giving 4 per row. A phone uses 6, giving 2 per row.
                val spanSize =  if(Common.isTablet(requireContext())) {
                    if(resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        2
                    } else {
                        3
                    }
                } else  {
                    6
                }

                return spanSize
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = curationAdapter
        // The decoration column count is 4 on any tablet and 2 on a phone, whatever the
        // orientation.
        val column: Int = if (Common.isTablet(requireContext())) {
            4
        } else {
            2
        }
        binding.recyclerView.addItemDecoration(ItemOffsetDecoration(column, 12))
    }

    /**
     * Adds horizontal offsets, in pixels, only to grid items that fall in the first or last column
     * of its repeating pattern.
     */
    class ItemOffsetDecoration(
        private val spanCount: Int,
        private val spacing: Int,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                // Positions are shifted by one to count the full-width cell. With spanCount 2 and
                // spacing 12, position 1 gives 0 (left 12, right -6) and position 2 gives 1 (left
                // -6, right 12). With spanCount 4, positions 1 and 2 give 2 and 3, which get no
                // offset.
                val column = (position + 1) % spanCount

                when (column) {
                    0 -> {
                        outRect.left = spacing
                        outRect.right = -(outRect.left / 2)
                    }
                    1 -> {
                        outRect.left = -(spacing / 2)
                        outRect.right = spacing
                    }
                    else -> {

                    }
                }
            }

        }
    }
}
