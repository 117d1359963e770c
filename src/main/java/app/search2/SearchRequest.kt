/*
 * Runs a search and category results screen. The opener sets fields such as keyword, category,
 * sortType, contentType and recentSearches before the view exists, and onViewCreated reads them
 * once to seed the shared SearchViewModel. The same method builds the filter, result and
 * suggestion adapters, wires the listeners, and starts a load through loadResults or loadCategory.
 * Changes in the view model's LiveData come back through observers that forward to SearchCallback
 * instances bound to this fragment, each with its own integer code. The binding exists only
 * between onCreateView and onDestroyView, so every use of it is null-safe.
 */
package app.search2

import account.FieldTextWatcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.actions.MainClickListener as CardClickListener
import app.contents.ui.ContentTypeFilterAdapter
import app.contents.ui.SearchHotAdapter
import kr.co.quasanex.youngkangapp.common.Common.SearchHotType
import app.contents.ui.SearchResultAdapter
import app.dialog.CommonDialog
import app.dispatch.DelayedAction
import app.dispatch3.ScrollVisibilityListener
import app.wallpaper.DelegatingObserver as LambdaObserver
import app.search2.SearchResultsObserver as SearchCallback
import app.main.tab.SpanCountLookup
import app.search2.ZzimAddConfirmCallback
import app.myactivity.ContentZzimHandler
import app.search.SearchHotConcatAdapter
import app.main.data.SearchHotCallback
import app.main.data.SearchViewModel
import app.main.data.ZzimRemoveCallback
import app.search2.ActionInvoker
import app.search2.BackClickListener as PressListener
import app.search2.SearchClickListener
import app.badge.SearchEditorActionListener
import app.ui.actions.MainClickListener

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDatabase
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimDelete
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.search.APISearchHot
import app.databinding.HomeBinding
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.MarginItemDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchListType as MarginType
import app.navigation.FragmentStackActivity

/**
 * entryPointType is fixed at construction. onViewCreated copies it into the view model, and it
 * chooses the CATEGORY or SEARCH branch that initializes the contents.
 */
class SearchRequest(val entryPointType: Common.SearchEntryPointType) : BaseFragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null whenever the fragment
     * has no view.
     */
    var binding: HomeBinding? = null

    /**
     * Read by navigateBack2 and when choosing the back-button drawable. Only SEARCH gets its own
     * handling; any other value, null included, takes the default path.
     */
    var accessPointType: Common.SearchAccessPointType? = null

    /**
     * The opening category for a CATEGORY entry. onViewCreated reads it once, and updateCategory
     * replaces it.
     */
    var category: Category? = null

    /**
     * When this is null on a CATEGORY entry, onViewCreated uses DAILY_HOT instead.
     */
    var sortType: Common.SearchSortType? = null

    /**
     * The initial query for a SEARCH entry; when it is null, the screen opens on the empty search
     * input. searchKeyword overwrites it with each query that gets through the blank check.
     */
    var keyword: String? = null

    /**
     * On a SEARCH entry with a keyword, this is copied into a new ArrayList for the view model's
     * properties. The properties and searchProperty accessors at the end read and write it.
     */
    var recentSearches: List<*>? = null

    /**
     * Passed to setContentType on either entry path, and used as the selected item when the filter
     * list is filled.
     */
    var contentType: Common.ContentType? = null

    var filterAdapter: ContentTypeFilterAdapter? = null

    /**
     * The result list's adapter. It is created only when the view model's entry point is non-null,
     * and it gets this fragment as its owner.
     */
    var contentAdapter: SearchResultAdapter? = null

    /**
     * Created empty in onViewCreated and set as the adapter of the suggestion list.
     */
    var concatAdapter: ConcatAdapter? = null

    var sortPopup: SearchHotConcatAdapter? = null

    var authorPopup: SearchHotAdapter? = null

    var voiceActorPopup: SearchHotAdapter? = null

    /**
     * Scoped to this fragment through the viewModels delegate, so it outlives view recreation but
     * not the fragment itself.
     */
    val viewModel by viewModels<SearchViewModel>()

    /**
     * onCreate forces this value and registers it as a lifecycle observer, so tooltipAdapter
     * returns the same instance that receives lifecycle events.
     */
    private val tooltipAdapterLazy = lazy {
        WelaaaTooltipAdapter()
    }

    /**
     * Runs this screen's own back handling through navigateBack2 and then always returns false.
     */
    override fun isBackAllowed(): Boolean {
        navigateBack2()
        return false
    }

    override fun onScreenShown() {
        // 스크린리더가 메뉴나 상세 열때 해당 프래그먼트의 컨텐츠내용을 읽지 않도록 처리.
        view?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /**
     * Reverses the hiding done in onScreenShown, so accessibility services can reach the view and
     * its children again once clicks are re-enabled.
     */
    override fun enableClick() {
        super.enableClick()

        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun initViews() {

    }

    /**
     * Fills the header panel from cardState's current category and content-type holder. Example: a
     * MEDIUM category whose parent is P shows P's title, then the medium title, with the small row
     * hidden. Once a content type is chosen, the major row and divider are hidden, and the first
     * two labels both read the played_anything string.
     */
    fun updateCategoryHeader() {

        binding?.headerPanel?.apply {

            // level : 'LARGE', 'MEDIUM', 'SMALL'
            val category = cardState?.categoryView?.value
            // A LARGE category is its own large level. At any other level, or when the level is
            // null, its parent is used.
            val categoryLarge: Category? = if (category?.level == "LARGE") {
                category
            } else {
                category?.parent
            }

            val categoryMedium: Category? = if (category?.level == "MEDIUM") {
                category
            } else {
                null
            }

            // nullable.
            val contentTypeHolder = cardState?.contentTypeHolderView?.value as Category?
            val contentTypeChoice = contentTypeHolder != null

            // Decides whether the category trigger is usable. Example: a LARGE category with an
            // id, a visible service type and two children gives true. The same category with no
            // children gives false, and any non-LARGE category with an id and a visible service
            // type gives true.
            val active = cardState?.let {

                // 컨텐츠추천 검색이 불가능한 개별항목은 트리거가 비활성화되며 카테고리가 선택되지 않은 상태에서도 마찬가지이다.
                val cat = it.categoryView.value
                val canProcess: Boolean? = if (cat == null) {
                    false
                } else if (cat.id == null) {
                    // 항목을 선택하지 않은 경우
                    false
                } else if (cat.is_service_type_visible == false) {
                    false
                } else if (cat.level != "LARGE") {
                    true
                } else {
                    // 대분류는 하위 카테고리가 있을 때만 활성화한다.
                    cat.children?.isNotEmpty()
                }
                // canProcess is null only when a LARGE category's children list is null; that case
                // counts as inactive.
                canProcess ?: false
            } ?: false

            // The card, the navigate icon and the text_category_filter label all follow the same
            // active flag.
            cardView.isEnabled = active
            imageViewCategoryNavigate.visibility = if (active) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.text_category_filter).visibility = imageViewCategoryNavigate.visibility

            // A category whose service type is marked not visible shows only the major row,
            // holding its own title, whatever content type is chosen.
            val maintenance = (category?.is_service_type_visible == false)

            if (maintenance) {
                constraintLayoutMajorCategory.visibility = View.VISIBLE
                constraintLayoutMiddleCategory.visibility = View.GONE
                constraintLayoutSmallCategory.visibility = View.GONE
                descriptionView.text = category?.title
            } else {

                constraintLayoutMajorCategory.visibility = if (contentTypeChoice) View.GONE else View.VISIBLE
                constraintLayoutMiddleCategory.visibility = if (categoryMedium != null) View.VISIBLE else View.GONE
                constraintLayoutSmallCategory.visibility = if (contentTypeChoice) View.VISIBLE else View.GONE
                textViewMiddleDivider.visibility = if (contentTypeChoice) View.GONE else View.VISIBLE

                val category1Title = categoryLarge?.title ?: getString(R.string.all)
                val category2Title = categoryMedium?.title
                val contentTypeTitle = contentTypeHolder?.title

                descriptionView.text = category1Title
                priceView.text = category2Title
                countView.text = contentTypeTitle

                // This overwrites the titles set just above, so with a content type chosen the
                // category titles never show.
                if (contentTypeChoice) {
                    descriptionView.text = getString(R.string.played_anything)
                    priceView.text = getString(R.string.played_anything)
                }
            }
        }
    }

    /**
     * Picks the result list's spacing. Category entry is always treated as GRID; otherwise the
     * view model's cursor holder decides. Any value other than "GRID", null included, gives the
     * SINGLE variant. Tablets use the _TABLET variants.
     */
    fun createItemDecoration(): MarginItemDecoration {

        // 카테고리 진입일 때는 그리드형식으로만 출력된다.
        val cursorType =
            if (viewModel.entryPointType.value == Common.SearchEntryPointType.CATEGORY) "GRID" else
                viewModel.cursorHolderView.value as String?

        val type =
            if (Common.isTablet(requireContext())) {
                if (cursorType == "GRID") MarginType.GRID_TABLET else MarginType.SINGLE_TABLET
            } else {
                if (cursorType == "GRID") MarginType.GRID else MarginType.SINGLE
            }

        return MarginItemDecoration(type)
    }

    /**
     * 검색결과페지에서 이전 동작을 이행한다.
     */
    fun navigateBack2() {

        // With SEARCH access inside a FragmentStackActivity, this fragment is replaced when the
        // header's buttonStyle is 1 and popped otherwise. Any other access type defers to
        // navigateBack.
        when (accessPointType) {
            Common.SearchAccessPointType.SEARCH -> {
                if (activity is FragmentStackActivity) {

                    val header = headerView
                    if (header != null && 1 == header.buttonStyle) {
                        (activity as FragmentStackActivity).replaceFragment(this, false)
                        return
                    }
                    (activity as FragmentStackActivity).popFragment(this, false)
                }
            }

            else -> navigateBack()
        }
    }

    /**
     * 카테고리를 적용한다.
     * @param category 검색을 진행할 카테고리
     * @param sortType 정렬기준
     */
    fun applyCategory(category: Category, sortType: Common.SearchSortType?) {

        // Order matters: the sort type is set first, then the content type is reset, then the
        // filter strip is re-selected, and only then is the load started.
        val model = viewModel

        if (sortType != null) {
            // A null sortType keeps the view model's current sort.
            model.sortType.setValue(sortType)
        }

        // 콘텐츠유형 초기화
        model.setContentType(null)

        // Selects the first current content filter by its ordinal, or index 0 when there are no
        // filters, and redraws the whole strip.
        filterAdapter?.apply {
            val filter = model.contentFiltersView.value?.firstOrNull()
            val index = filter?.ordinal ?: 0
            selectType(index)
            notifyDataSetChanged()
        }

        // A category without a code is applied directly and its results are loaded. A category
        // with a code is resolved through loadCategory instead.
        if (category.code == null) {

            with(viewModel) {
                contentTypeHolder.setValue(null)
                this@with.category.setValue(category)
                loadResults()
            }
        } else {
            viewModel.loadCategory(category.code, null)
        }
    }

    /**
     * 검색입력 form 을 보여준다
     */
    fun showSearchInput() {

        // Switches the screen back to query entry: it shows the suggestion panel, hides the
        // no-result view, results, filter strip and top-100 card, clears the text, and raises the
        // keyboard with no delay.
        binding?.apply {

            layoutSearchSuggestion.root.visibility = View.VISIBLE

            layoutNoResult.root.visibility = View.GONE

            // 검색어 초기화
            layoutSearchBar.editTextSearch.setText(null)

            // result
            recyclerViewContents.visibility = View.GONE

            // 콘텐츠유형
            recyclerViewContentType.visibility = View.GONE

            cardViewTop100.visibility = View.GONE

            // 검색입력
            showKeyBoard(layoutSearchBar.editTextSearch, 0L)
        }
    }

    /**
     * 검색어에 따라 검색을 실행한다
     * @param keyword 검색어
     * @param properties 검색어목록
     */
    fun searchKeyword(keyword: String?, properties: List<*>?) {

        // 공백검색에 대한 검사
        binding?.layoutSearchBar?.editTextSearch?.text?.toString()?.let {
            // The blank check reads the edit text, not the keyword parameter. If the binding or
            // its text is null, the check is skipped and the search goes ahead.
            if (it.isBlank()) {

                WelaaaSnackBar.make(R.string.snackbar_msg_enter_search_input).show()

                return
            }
        }

        this.keyword = keyword

        // 모델에 전달
        val model = viewModel
        model.keyword.setValue(keyword)

        // The properties list only matters for being empty. Null or empty clears the model's
        // properties and resets the filters to ALL alone; a non-empty list leaves both as they
        // are.
        if (properties == null || properties.isEmpty()) {
            model.properties.value?.clear()
            model.contentFilters.setValue(
                arrayListOf(
                    Common.ContentTypeFilter.ALL
                )
            )
        }

        // After the load starts, the keyboard is hidden and focus moves to a holder view, so the
        // edit text no longer keeps focus.
        model.loadResults()

        hideKeyBoard()

        binding?.layoutSearchBar?.editTextSearch?.clearFocus()

        binding?.viewFocusHolder?.requestFocus()

        // 로그전송
        val type = if (Pref.searchViewType == "GRID") "thumbnail" else "list"
        // The logged type is "thumbnail" when the saved search view type is "GRID" and "list" for
        // any other value.
        TrackingLogic.logAnalyticsLogEvent(
            "Main_search_complete",
            mapOf("keyword" to keyword, "type" to type),
            true
        )
    }

    /**
     * Adds or removes a content item for the given id; onComplete is handed to an ActionInvoker
     * whose last argument is 0 for add and 1 for remove. An add may first go through a
     * confirmation dialog. A removal sends a delete request with its loading indicator on.
     */
    fun toggleZzim(contentId: Int, add: Boolean, onComplete: () -> Unit) {

        val model = viewModel

        if (add) {
            val userInfo = Common.userInfo
            // The dialog appears when push consent is anything but true, including a null
            // userInfo, and the preference flag is set. Otherwise the add is sent straight to the
            // view model.
            if (userInfo?.content_push_agree != true && Pref.isBindDialogZzimAdd) {

                // 알림 수신에 동의하지 않은 경우 확인 대화상자를 먼저 띄운다.
                val addAction = ContentZzimHandler(model, contentId, this, onComplete)
                val dialog = CommonDialog(requireActivity())
                val title = getString(2131886400)
                val message = getString(2131886456)
                val positive = getString(2131887917)
                val negative = getString(2131887597)
                // The confirm callback wraps a ContentZzimHandler holding the same model, id and
                // onComplete, so the add runs only through the dialog.
                dialog.showTitledMessage(Common.Mode.LightMode, title, message, positive, negative, ZzimAddConfirmCallback(addAction, 18))
                dialog.show(false)
                return
            }
            model.addBookmark(contentId, ActionInvoker(this, contentId, onComplete, 0))
            return
        }

        val callback = ActionInvoker(this, contentId, onComplete, 1)
        val request = APILorsaVioZzimDelete.Request()
        request.id = contentId
        request.showLoading = true
        request.send(model, ZzimRemoveCallback(callback))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces the lazy tooltip adapter here, so it is attached to the fragment's lifecycle
        // before any view exists.
        lifecycle.addObserver(tooltipAdapterLazy.value)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {

        // The binding is stored before setupView runs, so code called from setupView can already
        // reach it.
        val inflated = HomeBinding.inflate(inflater)
        binding = inflated

        val root = inflated.root ?: return null
        setupView(inflater, root)

        return root
    }

    override fun onDestroyView() {

        // The keyboard is hidden while the view still exists; the binding is dropped only after
        // super has run.
        hideKeyBoard()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions observe LiveData with the view's lifecycle and bind to
        // this view model.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.vm = viewModel

        // Must come first: the cursor holder, the adapter setup and createItemDecoration all read
        // entryPointType from the view model.
        viewModel.entryPointType.setValue(entryPointType)

        // 진입경로에 따라 저장된 렬람방식을 모델에 반영한다.
        val model = viewModel
        // A SEARCH entry restores the saved search view type; every other entry uses the saved
        // category view type.
        model.cursorHolder.setValue(
                if (model.entryPointType.value == Common.SearchEntryPointType.SEARCH) Pref.searchViewType else Pref.categoryViewType
        )

        // local db
        viewModel.searchHistoryDatabase = SearchHistoryDatabase.getInstance(requireContext())!!

        // Pushes the top layout below the status bar.
        binding?.layoutTop?.setPadding(0, getStatusBarHeight(), 0, 0)

        // 어댑터들을 구성한다.
        filterAdapter = ContentTypeFilterAdapter(requireContext(), SearchCallback(this, 0))

        val context2 = requireContext()
        val type = viewModel.entryPointType.value
        // Adapters and all three RecyclerViews are set up only inside this check. The value was
        // just set from the non-null constructor argument.
        if (type != null) {

            val adapter = SearchResultAdapter(context2, type)
            adapter.fragment = this
            contentAdapter = adapter

            sortPopup = SearchHotConcatAdapter(requireContext(), SearchCallback(this, 6))
            authorPopup = SearchHotAdapter(
                requireContext(),
                getString(R.string.hot_search_item_2),
                SearchHotType.AUTHOR,
                SearchCallback(this, 11)
            )
            voiceActorPopup =
                SearchHotAdapter(
                    requireContext(),
                    getString(R.string.hot_search_item_3),
                    SearchHotType.VA,
                    SearchCallback(this, 12)
                )

            concatAdapter = ConcatAdapter()

            binding?.apply {

                // contentTypeRecycler 설정
                recyclerViewContentType.let {
                    val lm = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                    it.layoutManager = lm
                    it.setHasFixedSize(true)
                    it.adapter = filterAdapter
                }

                // resultRecycler 설정
                val manager = GridLayoutManager(this@SearchRequest.context, 6)
                manager.spanSizeLookup = SpanCountLookup(this@SearchRequest, 9)
                recyclerViewContents.let {
                    it.layoutManager = manager
                    it.setHasFixedSize(true)
                    it.adapter = contentAdapter
                }

                // popupRecycler 설정
                layoutSearchSuggestion.recyclerView.let {
                    val lm = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                    it.layoutManager = lm
                    it.setHasFixedSize(true)
                    it.adapter = concatAdapter
                }

                // Starts the result list at its first item.
                recyclerViewContents.scrollToPosition(0)
            }
        }

        // 헤더패널설정
        binding?.let { root ->

            val header = root.headerPanel
            // The header back button and the search-bar back button share one listener class and
            // differ only by their integer code.
            header.imageViewBack.setOnClickListener(PressListener(this, 0))

            with(BindingUtils) {
                header.imageViewMajorCategoryFilter.setOneClickListener(
                    listener = MainClickListener(16, root, this@SearchRequest)
                )
            }

            // The card's clickable state comes from updateCategoryHeader's active flag.
            header.cardView.setOnClickListener(CategoryHeaderClickListener(root, this, 1))

            root.cardViewTop100.setOnClickListener(CardClickListener(6))

            val searchBar = root.layoutSearchBar
            searchBar.imageViewBack.setOnClickListener(PressListener(this, 1))
            // Clear and search build SearchClickListener with their arguments in opposite order,
            // and that order selects which constructor is used.
            searchBar.buttonClear.setOnClickListener(SearchClickListener(searchBar, this))
            searchBar.buttonSearch.setOnClickListener(SearchClickListener(this, searchBar))

            // The no-result action reuses the header-card listener class with code 0 instead of 1.
            root.layoutNoResult.buttonAction.setOnClickListener(CategoryHeaderClickListener(root, this, 0))
        }

        // 검색입력창설정
        binding?.let { root ->

            val searchBar = root.layoutSearchBar
            searchBar.editTextSearch.setOnEditorActionListener(SearchEditorActionListener(this, root, 1))
            searchBar.editTextSearch.addTextChangedListener(FieldTextWatcher(root, 3))

            root.layoutSearchSuggestion.recyclerView.addOnScrollListener(ScrollVisibilityListener(this, 8))
        }

        // initialize contents according to entry point
        run {
            // Seeds the view model from the opener's fields. An early return@run also skips the
            // filter setup at the end of this block.
            when (entryPointType) {

                Common.SearchEntryPointType.CATEGORY -> {

                    val categoryModel = viewModel
                    // DAILY_HOT is the default sort when the opener gave none.
                    categoryModel.sortType.setValue(sortType ?: Common.SearchSortType.DAILY_HOT)
                    viewModel.setContentType(contentType)

                    // A SMALL category is looked up by the first five characters of its code. For
                    // example, "1234567" gives "12345", and a null code gives an empty string. The
                    // category is passed along and the rest of this block, filter setup included,
                    // is skipped.
                    if (category?.level == "SMALL") {

                        // 소분류는 코드 앞 5자리로 조회한다.
                        val code = category?.code?.take(5) ?: ""
                        viewModel.loadCategory(code, category)
                        return@run
                    }

                    // Without a code the current state is loaded as is; with one, the category is
                    // resolved by code.
                    if (category?.code == null) {
                        viewModel.loadResults()
                    } else {
                        viewModel.loadCategory(category?.code, null)
                    }
                }

                Common.SearchEntryPointType.SEARCH -> {

                    viewModel.keyword.setValue(keyword)
                    viewModel.setContentType(contentType)

                    // With no keyword the screen opens on the search input. If the edit text is
                    // missing, the block stops here, skipping the hot-search request and the
                    // filter setup.
                    if (viewModel.keyword.value == null) {

                        // 검색어가 없으면 검색창에 포커스를 주고 자판을 올린다.
                        binding?.layoutSearchBar?.editTextSearch ?: return@run
                        showSearchInput()
                    } else {
                        // 검색어가 있는 경우는 서버에서 결과를 가져온다.

                        binding?.layoutSearchBar?.editTextSearch?.let { editText ->

                            // 검색어를 입력칸에 표시하고 커서를 끝으로 이동시킨다.
                            editText.setText(keyword)
                            // Puts the cursor after the last character; a null keyword gives
                            // position 0.
                            val textSize = keyword?.length ?: 0
                            editText.setSelection(textSize)
                        }

                        // The recent searches are copied into a fresh list, or an empty one when
                        // none were given, before the load uses them.
                        viewModel.properties.setValue(ArrayList(recentSearches ?: ArrayList<Any?>()))
                        viewModel.loadResults()
                    }

                    val hotModel = viewModel
                    // The hot-search request goes out on every SEARCH entry that reaches this
                    // point, with or without a keyword.
                    APISearchHot.Request().send(hotModel, SearchHotCallback(hotModel))
                }
            }

            // The filter strip gets the view model's options, with the opener's contentType marked
            // as selected.
            filterAdapter?.setItems(viewModel.contentFilterOptions(), contentType)
        }

        // Every observer uses the view's lifecycle owner, so all of them stop when the view is
        // destroyed; each one forwards to a SearchCallback with its own code.
        viewModel.categoryHolderView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 1)))
        viewModel.sortTypeView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 2)))
        viewModel.propertiesView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 3)))
        viewModel.contentFiltersView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 4)))
        viewModel.queryHolderView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 5)))
        viewModel.categoryView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 7)))
        viewModel.pageHolderView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 8)))
        viewModel.cursorHolderView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 9)))
        viewModel.contentTypeHolderView.observe(viewLifecycleOwner, LambdaObserver(3, SearchCallback(this, 10)))

        // 검색단추 아이콘 전환
        val resource =
                if (accessPointType ==
                    Common.SearchAccessPointType.SEARCH) R.drawable.explorer_search_view_close_button
                else R.drawable.explorer_voice_search_button
        // Both back buttons get the close drawable when access is SEARCH, and the other drawable
        // in every other case.
        binding?.apply {
            layoutSearchBar.imageViewBack.setImageResource(resource)
            headerPanel.imageViewBack.setImageResource(resource)
        }

        // 카테고리 툴팁은 한 번만 표시한다.
        if (entryPointType == Common.SearchEntryPointType.CATEGORY) {
            // The preference is cleared right away, not when the tooltip appears. If the view goes
            // away during the 2000 ms delay, the tooltip is still not offered again.
            val pref = Pref
            if (pref.isCategoryTooltip()) {
                val tooltip = WelaaaTooltip.Builder(requireContext())
                    .setText(getString(2131887249))
                    .setOnWelaaaTooltipCloseListener(SearchTooltipCloseListener(this, 8))
                    .build()
                WelaaaScope.onMainDelay(2000L, DelayedAction(22, this, tooltip))
                pref.setCategoryTooltip(false)
            }
        }
    }

    /**
     * Returns the same instance onCreate registered as a lifecycle observer.
     */
    val tooltipAdapter: WelaaaTooltipAdapter
        get() = tooltipAdapterLazy.value

    /** The content whose detail screen opened this search (its category badge), if any. */
    var detailContent: kr.co.quasanex.youngkangapp.connection.request.APIDetailContent.DetailData? = null
    /** A search result opens its detail screen on top of this one. */
    fun openDetail(fragment: androidx.fragment.app.Fragment) = pushFragment(fragment)

    /** The search properties an opener hands in ([recentSearches], copied to the view model on open). */
    var properties: List<*>?
        get() = recentSearches
        set(value) { recentSearches = value }

    /** The category sheet picked a category of this search: it shows [category] sorted by [sortType], as on opening. */
    fun updateCategory(category: Category, sortType: Common.SearchSortType) {
        // Stores the new category and sort so the fields match what is shown, then sets the sort
        // on the view model before loading.
        this.category = category
        this.sortType = sortType
        viewModel.sortType.setValue(sortType)
        // As on opening, a SMALL category is looked up by its first five code characters. Every
        // other category goes to loadCategory by its code, even when that code is null, and the
        // content type is not reset.
        if (category.level == "SMALL") viewModel.loadCategory(category.code?.take(5) ?: "", category)
        else viewModel.loadCategory(category.code, null)
    }

    /** Opens another search (another category) on top of this one. */
    fun pushRequest(request: SearchRequest) = pushFragment(request)

    /** [properties] under the name the detail's author search sets it by. */
    var searchProperty: List<*>?
        get() = recentSearches
        set(value) { recentSearches = value }
}
