/*
 * Runs the search screen in one of two modes fixed at construction: a keyword search with
 * suggestions, or a category browse with a header. onViewCreated gives the history database and
 * the entry mode to a fragment-scoped SearchViewModel, then builds the adapters, attaches
 * observers and starts the first load, so the adapters exist before any LiveData value arrives.
 * User actions such as typing, chips, dialogs and SearchListener callbacks from adapters and
 * dialogs change filters on the view model and then call loadContents. Search and category results
 * both come back through onResult, which switches the empty state and feeds ContentsResultAdapter.
 * Search history is read and changed on the IO dispatcher in the view's lifecycle scope.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchFragmentBinding as FragmentSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDatabase
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.ContentTypeFilterAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.ContentsResultAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.HotAuthorAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.HotKeywordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.SearchHistoryAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog.CategoryMajorFilterBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog.CategoryMiddleFilterBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog.SearchFilterBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog.SortBottomDialog
import kr.co.quasanex.youngkangapp.scene.viewModel.search.SearchViewModel
import kr.co.quasanex.youngkangapp.R

/**
 * The search screen, entered by keyword ([Common.SearchEntryPointType.SEARCH]) or by category
 * ([Common.SearchEntryPointType.CATEGORY]): the search bar or category header, the content type
 * chips, the results (with their filter, sort and view-type row), and for a search without a
 * keyword the recent searches and popular keywords, authors and voice actors.
 */
class SearchContentsFragment(private val entryPointType: Common.SearchEntryPointType) : WelaaaBaseFragment(), SearchListener {

    /**
     * Holds the inflated views; onDestroyView sets it back to null, after which the binding getter
     * throws.
     */
    private var _binding: FragmentSearchBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The view model is scoped to this fragment, so its filters, sort and category last as long as
     * the fragment does.
     */
    private val viewModel: SearchViewModel by viewModels()

    /** The keyword a SEARCH entry starts with; without one the search bar takes the focus. */
    var keyword: String? = null

    /** The category a CATEGORY entry opens. */
    var category: Category? = null

    /** The sort a CATEGORY entry starts with (daily hot when not set). */
    var sortType: Common.SearchSortType? = null

    /** The content type chip selected first; null selects "all". */
    var contentType: Common.ContentType? = null

    /** Where the search was opened from. */
    var accessPoint: Common.SearchAccessPointType? = null

    /**
     * Read only by initLoad, for the first search on a keyword entry.
     */
    private var propertyList: List<Common.SearchProperty>? = null

    /**
     * Each explicit setter gets another JVM name because the var above already generates a setter
     * with the same JVM signature.
     */
    @JvmName("changeKeyword")
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    @JvmName("changeCategory")
    fun setCategory(category: Category?) {
        this.category = category
    }

    @JvmName("changeSortType")
    fun setSortType(sortType: Common.SearchSortType?) {
        this.sortType = sortType
    }

    @JvmName("changeContentType")
    fun setContentType(contentType: Common.ContentType?) {
        this.contentType = contentType
    }

    /** The properties (title, author, ...) the keyword is searched in; null searches in all. */
    fun setPropertyList(propertyList: List<Common.SearchProperty>?) {
        this.propertyList = propertyList
    }

    /**
     * Created in setupRecyclerView; the four suggestion adapters exist only for a SEARCH entry, so
     * on a CATEGORY entry the safe calls on them do nothing.
     */
    private var contentTypeFilterAdapter: ContentTypeFilterAdapter? = null
    private var contentsResultAdapter: ContentsResultAdapter? = null
    private var searchHistoryAdapter: SearchHistoryAdapter? = null
    private var hotKeywordAdapter: HotKeywordAdapter? = null
    private var hotAuthorAdapter: HotAuthorAdapter? = null
    private var hotVoiceActorAdapter: HotAuthorAdapter? = null

    override fun setContent() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    /**
     * The keyboard is hidden while the view still exists, and the binding is dropped only after
     * the base class has torn down the view.
     */
    override fun onDestroyView() {
        hideKeyBoard()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // The view type is initialised before setupRecyclerView, because updateResultLayout reads
        // searchViewType to choose the first layout.
        viewModel.db = SearchHistoryDatabase.getInstance(requireContext())
        viewModel.searchEntryPointType.value = entryPointType
        viewModel.initSearchViewType()

        // Adapters come before observers and the first load, since both write into them.
        setupRecyclerView()
        setupListener()
        initObserve()
        initLoad()
    }

    private fun setupRecyclerView() {
        // Picking a chip sets the content type filter and reloads the results.
        contentTypeFilterAdapter = ContentTypeFilterAdapter(requireContext(), { selected ->
            viewModel.setContentTypeFilter(selected)
            viewModel.loadContents()
        })
        binding.recyclerViewContentType.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = contentTypeFilterAdapter
        }

        contentsResultAdapter = ContentsResultAdapter(requireContext(), entryPointType).apply {
            setSearchListener(this@SearchContentsFragment)
        }
        binding.recyclerViewContents.adapter = contentsResultAdapter
        // This sets the first layout; later view type changes arrive through the searchViewType
        // observer.
        updateResultLayout()

        if (entryPointType == Common.SearchEntryPointType.SEARCH) {
            // Tapping a history entry searches it in all properties; deleting one entry or all of
            // them runs on the database and then reloads the list.
            searchHistoryAdapter = SearchHistoryAdapter(
                requireContext(),
                { it?.let { keyword -> search(keyword, null) } },
                { history -> updateSearchHistory { searchHistoryDao().delete(history.id) } },
                { updateSearchHistory { searchHistoryDao().deleteAll() } }
            )
            // A popular keyword is searched in all properties, an author only in AUTHOR and a
            // voice actor only in VOICE_ACTOR.
            hotKeywordAdapter = HotKeywordAdapter(requireContext()) { it?.let { keyword -> search(keyword, null) } }
            hotAuthorAdapter = HotAuthorAdapter(
                requireContext(),
                getString(R.string.hot_search_item_2),
                HotAuthorAdapter.SearchHotSection.AUTHOR
            ) { it?.let { keyword -> search(keyword, listOf(Common.SearchProperty.AUTHOR)) } }
            hotVoiceActorAdapter = HotAuthorAdapter(
                requireContext(),
                getString(R.string.hot_search_item_3),
                HotAuthorAdapter.SearchHotSection.VOICE_ACTOR
            ) { it?.let { keyword -> search(keyword, listOf(Common.SearchProperty.VOICE_ACTOR)) } }
            binding.layoutSearchSuggestion.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // The order given to ConcatAdapter is the on-screen order: history, keywords,
                // authors, voice actors.
                adapter = ConcatAdapter(searchHistoryAdapter, hotKeywordAdapter, hotAuthorAdapter, hotVoiceActorAdapter)
            }
        }
    }

    /**
     * Results in a grid of 3 (6 on a tablet) or in a list of 1 (2 on a tablet), the filter row
     * across the whole width.
     */
    private fun updateResultLayout() {
        // Any value other than SINGLE's name, null included, counts as grid.
        val isGrid = viewModel.searchViewType.value != Common.SearchViewType.SINGLE.name
        val tablet = Common.isTablet(requireContext())
        val listType = when {
            isGrid && tablet -> SearchListType.GRID_TABLET
            isGrid -> SearchListType.GRID
            tablet -> SearchListType.SINGLE_TABLET
            else -> SearchListType.SINGLE
        }
        binding.recyclerViewContents.apply {
            layoutManager = GridLayoutManager(context, listType.spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Position 0 is the filter row that onResult puts in front, so it spans the
                    // whole row; with a span count of 3, positions 1 to 3 then share the next row.
                    override fun getSpanSize(position: Int): Int = if (position == 0) listType.spanCount else 1
                }
            }
            // Old decorations are removed first, so a repeated call does not add margins on top of
            // each other.
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(MarginItemDecoration(listType))
        }
        contentsResultAdapter?.updateSearchViewType(if (isGrid) Common.SearchViewType.GRID else Common.SearchViewType.SINGLE)
    }

    private fun setupListener() {
        binding.searchBar.search.addTextChangedListener(ImageDeleteTextWatcher(binding))
        // Only the keyboard's search action is handled; any other action returns false and is left
        // to the system.
        binding.searchBar.search.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search(textView.text.toString(), null)
            true
        }
        // Clearing the text goes back to the suggestions with the keyboard up.
        binding.searchBar.imageViewDelete.setOnClickListener {
            binding.searchBar.search.setText(null)
            showSearchInput()
        }
        binding.searchBar.imageViewBack.setOnClickListener { closeSearch() }
        binding.layoutCategoryHeader.imageViewBack.setOnClickListener { closeSearch() }
        binding.layoutCategoryHeader.imageViewMajorCategoryFilter.setOnClickListener { showMajorCategoryFilter() }
        binding.layoutCategoryHeader.cardView.setOnClickListener { showMiddleCategoryFilter() }
    }

    private fun initObserve() {
        // Both result streams go through onResult, so the empty state and paging work the same way
        // for search and for category.
        viewModel.searchResult.observe(viewLifecycleOwner) { onResult(it) }
        viewModel.categoryResult.observe(viewLifecycleOwner) { onResult(it) }
        viewModel.currentCategory.observe(viewLifecycleOwner) {
            // A new category starts its results from the first page.
            updateCategoryHeader()
            contentTypeFilterAdapter?.setData(viewModel.contentTypeList(), contentType)
            // Contents load only for a set category; a null category only refreshes the header and
            // the chips.
            if (it != null) viewModel.loadContents()
        }
        viewModel.selectedSort.observe(viewLifecycleOwner) {
            contentsResultAdapter?.updateSort(it)
        }
        viewModel.searchViewType.observe(viewLifecycleOwner) {
            updateResultLayout()
        }
        viewModel.searchHot.observe(viewLifecycleOwner) {
            // Missing lists from the popular response become empty ones.
            hotKeywordAdapter?.setData(it.popular_queries.orEmpty())
            hotAuthorAdapter?.setData(it.popular_authors_and_teachers.orEmpty())
            hotVoiceActorAdapter?.setData(it.popular_voice_actors.orEmpty())
        }
    }

    private fun initLoad() {
        // The service type comes from the first content type for both entry modes.
        viewModel.setServiceType(contentType)
        when (entryPointType) {
            Common.SearchEntryPointType.CATEGORY -> {
                binding.searchBar.root.visibility = View.GONE
                binding.layoutCategoryHeader.root.visibility = View.VISIBLE
                // Daily hot is the default sort when the caller set none.
                viewModel.setSort(sortType ?: Common.SearchSortType.DAILY_HOT)
                // A local copy of the var lets Kotlin smart-cast it in the branches below.
                val category = category
                when {
                    // A small category is shown under its middle one (the first five characters
                    // of its code), with the small one selected.
                    category?.level == "SMALL" -> viewModel.loadCategory(viewModel.getMiddleCategoryCode(category.code), category)
                    // A category without a code is set directly, with no request; when none was
                    // given, a placeholder titled with the all-category string is used, and the
                    // currentCategory observer then loads its contents.
                    category?.code == null -> viewModel.setCurrentCategory(category ?: Category(title = getString(R.string.all_category)))
                    else -> viewModel.loadCategory(category.code)
                }
            }

            Common.SearchEntryPointType.SEARCH -> {
                binding.searchBar.root.visibility = View.VISIBLE
                binding.layoutCategoryHeader.root.visibility = View.GONE
                // On a search entry the chips are filled here; on a category entry the
                // currentCategory observer fills them.
                contentTypeFilterAdapter?.setData(viewModel.contentTypeList(), contentType)
                viewModel.loadSearchHot()
                val keyword = keyword
                if (keyword == null) {
                    showSearchInput()
                } else {
                    binding.searchBar.search.setText(keyword)
                    // The cursor goes to the end of the keyword.
                    binding.searchBar.search.setSelection(keyword.length)
                    search(keyword, propertyList)
                }
            }
        }
    }

    /**
     * The recent searches and popular keywords, with the keyboard up; the results are hidden.
     */
    private fun showSearchInput() {
        // The keyword is cleared in the view model, so the suggestions stand for an empty search.
        viewModel.setKeyword(null)
        binding.layoutSearchSuggestion.root.visibility = View.VISIBLE
        binding.layoutNoResult.root.visibility = View.GONE
        binding.recyclerViewContents.visibility = View.GONE
        binding.recyclerViewContentType.visibility = View.GONE
        binding.cardViewTop100.visibility = View.GONE
        loadSearchHistory()
        showKeyBoard(binding.searchBar.search, 0L)
    }

    private fun loadSearchHistory() {
        // With no database set, nothing is loaded and the history list stays as it was.
        val db = viewModel.db ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The query runs on the IO dispatcher, and the adapter is updated back on the main
            // thread of lifecycleScope; the job is cancelled when the view is destroyed.
            val list = withContext(Dispatchers.IO) { db.searchHistoryDao().getAll() }
            searchHistoryAdapter?.setData(list)
        }
    }

    private fun updateSearchHistory(change: SearchHistoryDatabase.() -> Unit) {
        val db = viewModel.db ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The change runs with the database as receiver on IO, and the list is reloaded only
            // after it finishes, so the list shows the state after the change.
            withContext(Dispatchers.IO) { db.change() }
            loadSearchHistory()
        }
    }

    /**
     * Searches [keyword] in [properties] (all when null); a blank keyword only asks for one.
     */
    private fun search(keyword: String, properties: List<Common.SearchProperty>?) {
        // Whitespace-only input counts as blank.
        if (keyword.isBlank()) {
            WelaaaSnackBar.make(R.string.snackbar_msg_enter_search_input).show()
            return
        }
        // The text is set only when it differs, so a search typed into the box keeps its cursor
        // and does not fire the text watcher again.
        if (binding.searchBar.search.text.toString() != keyword) {
            binding.searchBar.search.setText(keyword)
            binding.searchBar.search.setSelection(keyword.length)
        }
        viewModel.setKeyword(keyword)
        // Null properties become an empty list.
        viewModel.setProperty(properties.orEmpty().toMutableList())
        binding.layoutSearchSuggestion.root.visibility = View.GONE
        viewModel.loadContents()
        hideKeyBoard()
        binding.searchBar.search.clearFocus()
    }

    /**
     * A first page (offset 0) replaces the results and gets the filter row in front; a later page
     * is added behind them.
     */
    private fun onResult(response: ContentsResponse) {
        val noResult = viewModel.isSearchNoResult()
        binding.layoutNoResult.root.visibility = if (noResult) View.VISIBLE else View.GONE
        binding.recyclerViewContents.visibility = if (noResult) View.GONE else View.VISIBLE
        // The chips are hidden when there are no results, or when the current category sets
        // is_service_type_visible to false.
        binding.recyclerViewContentType.visibility =
            if (noResult || viewModel.currentCategory.value?.is_service_type_visible == false) View.GONE else View.VISIBLE
        // The top 100 card appears only with the no-result view.
        binding.cardViewTop100.visibility = if (noResult) View.VISIBLE else View.GONE

        if (response.offset == 0) {
            // Example: a first page of 20 items becomes 21, with an empty Contents at position 0
            // that the adapter shows as the filter row.
            response.items = arrayListOf<Contents>().apply {
                add(Contents())
                addAll(response.items.orEmpty())
            }
            // A new first page scrolls back to the top.
            binding.recyclerViewContents.scrollToPosition(0)
        }
        contentsResultAdapter?.apply {
            // The filter count is set before the data, so the filter row built from it shows the
            // current count.
            updateFilterSize(viewModel.getFilterCount())
            setData(response)
        }
    }

    private fun updateCategoryHeader() {
        val major = viewModel.getMajorCategory()
        val middle = viewModel.getMiddleCategory()
        binding.layoutCategoryHeader.apply {
            // The title is the middle category's, then the major's, then the current one's, and
            // otherwise the all-category string.
            textViewTitle.text = (middle ?: major ?: viewModel.currentCategory.value)?.title ?: getString(R.string.all_category)
            // The middle-category choice opens only where there is something to choose.
            cardView.isEnabled = viewModel.hasChildCategory() == true
        }
    }

    private fun showMajorCategoryFilter() {
        // With no current category, the dialog opens with an empty Category.
        val current = viewModel.currentCategory.value ?: Category()
        CategoryMajorFilterBottomDialog(current) { category, sort ->
            viewModel.setSort(sort)
            // A chosen category without a code is set directly; one with a code is loaded by that
            // code.
            if (category.code == null) {
                viewModel.setCurrentCategory(category)
            } else {
                viewModel.loadCategory(category.code)
            }
        }.show(childFragmentManager, null)
    }

    private fun showMiddleCategoryFilter() {
        // Without a major category, the middle-category dialog does not open.
        val major = viewModel.getMajorCategory() ?: return
        CategoryMiddleFilterBottomDialog(major, viewModel.getMiddleCategory(), viewModel.currentSmallCategory.value) { middle, small ->
            viewModel.updateCategory(middle, small)
        }.show(childFragmentManager, null)
    }

    private fun closeSearch() {
        hideKeyBoard()
        popFragment()
    }

    override fun onSearchClick(keyword: String, propertyList: List<Common.SearchProperty>?) {
        search(keyword, propertyList)
    }

    override fun onSearchFilterClick() {
        SearchFilterBottomDialog(viewModel.selectedProperties.value ?: arrayListOf()) { properties, _ ->
            viewModel.setProperty(properties)
            viewModel.loadContents()
        }.show(childFragmentManager, null)
    }

    override fun onSearchFilterReset() {
        viewModel.onResetFilterAndContentType()
        contentTypeFilterAdapter?.resetContentType()
        viewModel.loadContents()
    }

    override fun onSortClick(sortType: Common.SearchSortType) {
        SortBottomDialog(sortType, viewModel.isVisibleShortest()).apply {
            setSearchListener(this@SearchContentsFragment)
        }.show(childFragmentManager, null)
    }

    override fun onSortApply(sortType: Common.SearchSortType?) {
        viewModel.setSort(sortType)
        viewModel.loadContents()
    }

    override fun onContentClick(contentId: Int, contentType: Common.ContentType, onChangeStatus: ((Boolean) -> Unit)?) {
        pushFragment(DetailFragment(contentId, contentType))
    }

    /**
     * Adds ([isZzim]) or removes the zzim; undoing it from the message sends the opposite request
     * and [cancellaction] turns the row back.
     */
    override fun onZzimClick(id: Int, isZzim: Boolean, cancellaction: (() -> Unit)?) {
        if (isZzim) {
            viewModel.updateZzimAdd(id) {
                // The opposite request gets an empty lambda, so undoing it offers nothing further.
                viewModel.updateZzimDelete(id) {}
                cancellaction?.invoke()
            }
        } else {
            viewModel.updateZzimDelete(id) {
                viewModel.updateZzimAdd(id) {}
                cancellaction?.invoke()
            }
        }
    }

    override fun onUpdateSearchViewType() {
        viewModel.updateSearchViewType()
    }

    override fun moreSearchContents(next: String, offset: Int) {
        // Search paging passes the next token with the offset; category paging passes the offset
        // only.
        viewModel.loadContents(offset, next)
    }

    override fun moreCategoryContents(offset: Int) {
        viewModel.loadContents(offset)
    }

    override fun onCategoryClick(category: Category, sortType: Common.SearchSortType) {
        viewModel.setSort(sortType)
        // Same handling as in the major-category dialog: a category without a code is set
        // directly, otherwise it is loaded by its code.
        if (category.code == null) {
            viewModel.setCurrentCategory(category)
        } else {
            viewModel.loadCategory(category.code)
        }
    }

    override fun onFilterApply(smallCategoryCodes: List<String>, specials: List<Common.SpecialType>, properties: List<Common.SearchProperty>, filterText: String) {
        // Applying the filter sheet replaces the small categories, specials and properties
        // together, then reloads.
        viewModel.setSmallCategoryCode(smallCategoryCodes.toMutableList())
        viewModel.setSpecial(specials.toMutableList())
        viewModel.setProperty(properties.toMutableList())
        viewModel.loadContents()
    }
}
