/*
 * Shows a category picker in a bottom sheet that is 90% of the screen height. A ConcatAdapter
 * holds a tile adapter of top-level categories first, then one CategoryItem row per category from
 * the view model. onViewCreated sets the current category, builds the tile adapter and requests
 * the tile load. The categoryTopList observer then requests the list load, and each categoryList
 * emission appends rows and scrolls to the row that matches the current category or its parent. A
 * chip click passes the chosen category on with DAILY_HOT, dismisses the sheet and logs an
 * analytics event.
 */
package app.category.ui2

import app.contents.ui.CategoryItem
import app.contents.ui.CategoryListAdapter
import app.databinding.ImageListBinding3 as RecyclerBaseBinding
import app.detail2.ReviewBinaryAction
import app.lambdas.ItemClickCallback
import kr.co.quasanex.youngkangapp.scene.viewModel.search.MajorCategoryFilterViewModel as CategoryViewModel
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import review.ReviewMenuAction

class CategoryBottomSheet(
    val category: Category,
    private val onCategorySelected: ReviewBinaryAction
) : BottomSheetDialogFragment() {
    /**
     * Holds the tile adapter at index 0, followed by the CategoryItem rows in categoryList order;
     * updateSelectedCategory walks this list.
     */
    private var adapter: ConcatAdapter? = null
    private var categoryAdapter: CategoryListAdapter? = null
    private val viewModel: CategoryViewModel by viewModels()
    private var binding: RecyclerBaseBinding? = null

    override fun getTheme() = R.style.BottomSheetDialogCategoryTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The sheet container can only be looked up once the dialog is showing; if it is not
            // found, the state stays unchanged.
            setOnShowListener { dialogInterface ->
                (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = RecyclerBaseBinding.inflate(inflater, container, false).also {
        // Kept for the later !! uses, which fail if they run after onDestroyView clears it.
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Calculate 90% of screen height
        val height = (resources.displayMetrics.heightPixels * 0.9).toInt()

        // Adjust BottomSheet height
        binding!!.root.let { view ->
            val params = view.layoutParams as FrameLayout.LayoutParams
            // For a 2,400-pixel-high display the root becomes 2,160 pixels tall; the cast requires
            // the root's parent to use FrameLayout.LayoutParams.
            params.height = height
            view.layoutParams = params
        }
        // Set before any load so the row matching and the scroll in observeViewModel compare
        // against this category.
        viewModel.setCurrentCategory(category)

        adapter = ConcatAdapter()
        val listAdapter = CategoryListAdapter(requireContext(), ItemClickCallback { item ->

        }).apply {
            viewType = Common.CategoryViewType.OVERVIEW_TILE
        }
        categoryAdapter = listAdapter
        // Added first, so the tile adapter takes adapter position 0, which scrollToPosition skips
        // by adding one.
        adapter?.addAdapter(listAdapter)
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        binding!!.imageView.setOnClickListener { dismiss() }
        viewModel.loadCategoryList(Common.CategoryViewType.OVERVIEW_TILE, false)
        // The observers are registered after the load request; LiveData still delivers the latest
        // value on registration, so an early result is not lost.
        observeViewModel()
    }

    fun scrollToPosition(position: Int) {
        // Negative positions, such as the -1 that indexOfFirst returns when nothing matches, are
        // ignored.
        if(position < 0) return
        val scroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        // the tile list occupies the first position of the concatenated adapter
        scroller.targetPosition = position + 1
        // For example, row index 2 scrolls to adapter position 3, and SNAP_TO_START brings it to
        // the top of the list.
        binding!!.recyclerView.layoutManager?.startSmoothScroll(scroller)
    }


    private fun observeViewModel() {
        // Every emission triggers the OVERVIEW_LIST load, whatever its content.
        viewModel.categoryTopList.observe(viewLifecycleOwner) { response ->
            viewModel.loadCategoryList(Common.CategoryViewType.OVERVIEW_LIST, true)
        }

        // Rows are appended after the existing adapters, and nothing is removed here; each row's
        // children are replaced with getCategoryAll's result built from the category_all label.
        viewModel.categoryList.observe(viewLifecycleOwner) { response ->
            response.items?.forEachIndexed { index, category ->

                category.children = viewModel.getCategoryAll(
                    category.children,
                    category,
                    getString(R.string.category_all)
                )
                // The click handler forwards only a non-null category, but it dismisses and logs
                // on every click.
                val item = CategoryItem(
                    requireContext(),
                    // Picks in this row update the sheet's selection and scroll to the row.
                    ReviewMenuAction(index, 3, this@CategoryBottomSheet),
                    { clicked: Category? ->
                        clicked?.let {
                            onCategorySelected(it, Common.SearchSortType.DAILY_HOT)
                        }
                        dismiss()
                        // A clicked entry with a null id, or a null click, is logged as "major"
                        // with parentTitle; otherwise it is logged as "medium" with its own title.
                        val level = if (clicked?.id == null) "major" else "medium"
                        val title = if (clicked?.id == null) clicked?.parentTitle else clicked?.title
                        TrackingLogic.logAnalyticsLogEvent(
                            "Category_detail_fullmenu_detailchip_click",
                            mapOf(
                                Pair("level", level),
                                Pair("category_id", clicked?.code),
                                Pair("title", title),
                            )
                        )
                    }
                )
                val selected = viewModel.currentCategory.value
                item.setCategory(category, selected)
                // A row matches on its own code or on the current category's parent code, so a
                // medium category highlights its major row.
                if (category.code == viewModel.currentCategory.value?.code ||
                    category.code == viewModel.currentCategory.value?.parent?.code
                ) {
                    // Focus is skipped only when is_service_type_visible is explicitly false; null
                    // counts as visible.
                    if (this.category.is_service_type_visible != false) {
                        item.setFocusedCategory(category)
                        item.selectedCategory = category
                        item.notifyItemChanged(0)
                    }
                }
                adapter?.addAdapter(item)
            }
            // The tile adapter gets the top list passed through getCategoryAll, or an empty list
            // when categoryTopList has no value yet.
            categoryAdapter?.setItems(
                viewModel.getCategoryAll(
                    viewModel.categoryTopList.value?.items ?: emptyList(),
                    null,
                    getString(R.string.category_all)
                )
            )
            if (category.is_service_type_visible != false) {
                // Uses the same match rule as the row highlight, so the scroll lands on the
                // highlighted row.
                viewModel.categoryList.value?.items?.indexOfFirst { item ->
                    viewModel.currentCategory.value?.code == item.code ||
                        viewModel.currentCategory.value?.parent?.code == item.code
                }?.also { position ->
                    scrollToPosition(position)
                }
            }
        }
    }

    /**
     * Every CategoryItem row receives the same selection and refreshes the same position; the tile
     * adapter is skipped.
     */
    fun updateSelectedCategory(category: Category?, position: Int) {
        adapter?.adapters?.forEach {
            if (it is CategoryItem) {
                it.setSelectedCategory(category)
                it.notifyItemChanged(position)
            }
        }
    }
}
