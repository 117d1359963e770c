/*
 * Shows a bottom sheet for searching the text of the open EPUB and listing the hits. It drives the
 * activity-scoped EpubViewerViewModel instead of searching itself. The keyboard search action and
 * the search button both pass the same checks, reset the results to null and call search. Two
 * observers, collected while the view is at least STARTED, then update the loading overlay and the
 * result adapter from the view model's flows. Picking a result asks for confirmation before the
 * caller is told through onItemClick and the sheet closes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchBinding2 as ExpandTabletDialogBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubSearchContentResultAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubSearchContentResultUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * The constructor arguments set up the sheet: entry decides whether query is searched right away,
 * query fills the field, and the three lambdas pass clicks, "more" requests and dismissal back to
 * the caller.
 */
class EpubSearchContentBottomSheetDialogFragment(
    private val entry: String = "",
    private val query: String = "",
    private val onItemClick: (EpubSearchContentResultUiState) -> Unit = {},
    private val onMore: (Int) -> Unit = {},
    private val onDismiss: () -> Unit = {},
) : WelaaaExpandTabletDialogFragment<ExpandTabletDialogBinding>(R.layout.bottom_sheet_epub_search_content),
    EpubSearchContentResultAdapter.OnEpubSearchContentResultAdapterListener {
    // Scoped to the activity, so searchQuery, searchResult, the page position and the page count
    // are the same state the viewer uses.
    private val epubViewerViewModel by activityViewModels<EpubViewerViewModel>()

    // Created on first use and registers this fragment as its listener, so adapter clicks arrive
    // at onClick and onMore below.
    private val adapter by lazy {
        EpubSearchContentResultAdapter().also {
            it.setOnEpubSearchContentResultAdapterListener(this)
        }
    }

    // Uses requireContext, so it can only be touched while the fragment is attached; the first
    // call happens from onViewCreated.
    private val imm by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // The dismissal callback runs after the sheet is dismissed, whether that comes from the close
    // button or from confirming a result.
    override fun dismiss() {
        super.dismiss()
        onDismiss.invoke()
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
    }

    // Phones get 75% of the screen height and tablets 50%; for a 2000 px tall screen that is 1500
    // px or 1000 px.
    override fun height(): Int {
        val isTablet = Common.isTablet(requireContext())
        val factor = if (isTablet) 0.5 else 0.75

        return (DPIUtil.shared.heightPixels * factor).toInt()
    }

    // A result click first opens a two-button confirm dialog; with a null context it uses light
    // mode. Cancel does nothing and leaves the sheet open.
    override fun onClick(state: EpubSearchContentResultUiState) {
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(activity)
            .twoButtonTitleTextDialog(
                mode = if (isDarkMode.not()) Common.Mode.LightMode else Common.Mode.DarkMode,
                title = getString(R.string.epub_search_move_title),
                message = getString(R.string.epub_search_move_message),
                okTitle = getString(R.string.move),
                cancelTitle = getString(R.string.cancel),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        if (Utils.isOffLineMode().not()) {
                            val prop = TrackingLogic.getContentsProperties(
                                epubViewerViewModel.contentItem
                            ).apply {
                                put("list", "book_search") // 고정
                            }
                            TrackingLogic.logAnalyticsLogEvent(
                                "Viewer_notes_detail_list_viewer_move_click",
                                prop
                            )
                        }
                        // The caller receives the chosen result before dismiss fires onDismiss, so
                        // both callbacks run in that order.
                        onItemClick.invoke(state)
                        dismiss()
                    }

                    override fun cancelClick() {
                    }
                }
            ).show(true)
    }

    // Passes the adapter position through unchanged to the caller's onMore.
    override fun onMore(position: Int) {
        onMore.invoke(position)
    }

    // The view bindings must be in place before onInitializeClick, because that method triggers
    // the search button's click listener set in bindSearch.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
        bindEditText()
        bindDeleteAll()
        bindClose()
        bindSearch()
        bindRecyclerView()

        onInitializeClick()
        observePageExtractStatus()
        observeSearchResult()
    }

    // On tablets the width is fixed at 480 dp, converted to pixels; phones keep the base class
    // width.
    override fun width(): Int {
        val isTablet = Common.isTablet(requireContext())
        if (isTablet) {
            return DPIUtil.shared.dp2px(480f).toInt()
        }
        return super.width()
    }

    private fun bindClose() {
        bind {
            epubSearchContentClose.setOnClickListener {
                dismiss()
            }
        }
    }

    // The clear icon starts visible only when a query was passed in; clearing the text fires the
    // text watcher, which hides it again.
    private fun bindDeleteAll() {
        bind {
            imageViewAllDelete.isVisible = query.isNotEmpty()
            imageViewAllDelete.setOnClickListener {
                editTextSearch.text.clear()
            }
        }
    }

    // The field is filled with the trimmed query and the cursor is put at its end. The focus
    // listener shows the clear icon only while focused with text, while the watcher shows it
    // whenever there is any text.
    private fun bindEditText() {
        bind {
            editTextSearch.setText(query.trim())
            editTextSearch.setSelection(query.trim().length)
            editTextSearch.setOnFocusChangeListener { v, hasFocus ->
                imageViewAllDelete.isVisible = hasFocus && (v as EditText).text.isNotEmpty()
            }
            editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    imageViewAllDelete.isVisible = editable.isNullOrEmpty().not()
                }
            })
            // Returns true to consume the search action and false for any other action, so those
            // keep their default handling.
            editTextSearch.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val newQuery = v.text.toString().trim()
                    // The previous query comes from the view model, not the field, so searching
                    // the same words again, even with extra spaces, starts no new search.
                    val oldQuery = epubViewerViewModel.searchQuery.value.trim()

                    imm.hideSoftInputFromWindow(v.windowToken, 0)

                    // Even when the search is skipped, the keyboard is hidden and the field is
                    // rewritten with trimmed text, which also fires the text watcher.
                    editTextSearch.setText(newQuery)
                    editTextSearch.setSelection(newQuery.length)

                    if (oldQuery == newQuery) return@setOnEditorActionListener true

                    // A true result means a snackbar was shown because pages are still loading or
                    // the query is too short.
                    if (showSnackBarIfNeed(newQuery)) return@setOnEditorActionListener true

                    if (Utils.isOffLineMode().not()) {
                        val prop = getProperties(
                            epubViewerViewModel.contentItem
                        ).apply {
                            put("keyword", newQuery) // 고정
                        }
                        TrackingLogic.logAnalyticsLogEvent("Viewer_search_book_search_click", prop)
                    }
                    // 검색어를 다시 입력해 검색할 경우 results 를 null 로 초기화
                    epubViewerViewModel.setSearchResults(null)
                    epubViewerViewModel.search(newQuery)
                    hideDeleteIcon()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    // Turning off the item animator stops the list from animating when the adapter is cleared and
    // refilled on each new search.
    private fun bindRecyclerView() {
        bind {
            epubSearchContentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            epubSearchContentRecyclerView.adapter = adapter
            epubSearchContentRecyclerView.itemAnimator = null
            epubSearchContentRecyclerView.stateListAnimator = null
            epubSearchContentRecyclerView.addItemDecoration(
                SpaceDecoration(
                    left = 12f,
                    top = 6f,
                    right = 6f,
                    paddingLeft = 12f,
                    paddingRight = 6f,

                    marginRight = 6f,
                    marginBottom = 6f,
                )
            )
        }
    }

    // Runs the same checks as the keyboard search action. It is also invoked through callOnClick
    // when the sheet opens with a sentence entry.
    private fun bindSearch() {
        bind {
            epubSearchContentSearch.setOnClickListener {
                val oldQuery = epubViewerViewModel.searchQuery.value.trim()
                val newQuery = editTextSearch.text.toString().trim()

                imm.hideSoftInputFromWindow(it.windowToken, 0)

                editTextSearch.setText(newQuery)
                editTextSearch.setSelection(newQuery.length)

                // For example, a stored query "abc" and a field holding " abc " trim to the same
                // text, so no search is started.
                if (oldQuery == newQuery) return@setOnClickListener

                if (showSnackBarIfNeed(newQuery)) return@setOnClickListener

                if (Utils.isOffLineMode().not()) {
                    val prop = getProperties(
                        epubViewerViewModel.contentItem
                    ).apply {
                        put("keyword", newQuery) // 고정
                    }
                    TrackingLogic.logAnalyticsLogEvent("Viewer_search_book_search_click", prop)
                }

                // Results are reset to null before search, so the result observer first clears the
                // adapter while the new search runs.
                hideDeleteIcon()
                // 검색어를 다시 입력해 검색할 경우 results 를 null 로 초기화
                epubViewerViewModel.setSearchResults(null)
                // query 로 search
                epubViewerViewModel.search(newQuery)
            }
        }
    }

    // Clearing focus makes the focus listener hide the icon; it is also hidden directly in case
    // focus was already gone.
    private fun hideDeleteIcon() {
        bind {
            editTextSearch.clearFocus()
            imageViewAllDelete.isVisible = false
        }
    }

    // The field gets focus at once, but the keyboard is requested 100 ms later through a post on
    // the field, not immediately.
    private fun initialize() {
        bind {
            setIsTablet(Common.isTablet(requireContext()))
            editTextSearch.requestFocus()
            editTextSearch.postDelayed(100L) {
                imm.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // 바텀시트 동작 설정
        setBehavior {
            // Dragging is turned off, so the sheet can only be closed through the close button or
            // dismiss.
            isDraggable = false
        }

        // On phones only, the material bottom sheet container is stretched to the full screen
        // height in pixels.
        if (Common.isTablet(requireContext()) == false) {
            val bottomSheet =
                dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.let {
                it.height = DPIUtil.shared.heightPixels
            }
        }
    }

    // The status is a Boolean: false while pages are still being extracted, which shows the
    // overlay and plays the animation, and true once done, which hides it and cancels the
    // animation. The animation file is chosen again on each emission to match the current theme.
    private fun observePageExtractStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    epubViewerViewModel.pageExtractStatusMediator.collectLatest {
                        bind { _ ->
                            var isDarkMode = requireContext().isDarkMode()
                            // case 0: 페이지 로딩 하는 중
                            // case 1: 페이지 로딩 끝남
                            frameLayoutLoadingRoot.isVisible = it.not()
                            epubSearch.setAnimation(
                                if (isDarkMode) {
                                    "ebook_load_black.json"
                                } else {
                                    "ebook_load_white.json"
                                }
                            )
                            if (it) {
                                epubSearch.cancelAnimation()
                            } else {
                                epubSearch.playAnimation()
                            }
                        }
                    }
                }
            }
        }
    }

    // combine emits the latest pair whenever either the query or the results change. Null results
    // reset the adapter to empty. With a non-empty query, the empty view shows when there are no
    // hits, and the adapter then gets the list, page position and page count. Non-null results
    // with an empty query are ignored.
    private fun observeSearchResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    epubViewerViewModel.searchQuery
                        .combine(epubViewerViewModel.searchResult) { query, results ->
                            query to results
                        }.collectLatest { (query, results) ->
                            // case0: 페이지 다 받기전에 검색했을 경우 얼럿 아니면 위에 프로그래스 바가 돌거임
                            // case1: 아직 결과값이 나오지 않음  results 가 null 이면 로딩중이라는 뜻이고
                            // case2: 검색결과 0
                            // case3: 검색결과 있음
                            if (results == null) {
                                adapter.setTotalPageSize(0)
                                adapter.setCurrentPosition(0)

                                adapter.clear()
                                return@collectLatest
                            } else if (query.isNotEmpty()) {
                                bind {
                                    // The query is already non-empty in this branch, so this is
                                    // true exactly when the result list is empty.
                                    linearLayoutEmpty.isVisible =
                                        results.isEmpty() && query.isEmpty()
                                            .not()
                                    // The no-result message shows the field's current text, not
                                    // the query value from the flow.
                                    if (linearLayoutEmpty.isVisible) {
                                        epubSearchContentNoSearchKeyword.text =
                                            editTextSearch.text
                                    }
                                }
                            } else {
                                return@collectLatest
                            }
                            adapter.setCurrentPosition(epubViewerViewModel.searchPagePosition)
                            adapter.setTotalPageSize(epubViewerViewModel.pagesSize)
                            adapter.setList(results)
                        }
                }
            }
        }
    }

    // Only the "entry_sentence" entry with a non-empty query starts a search on open, by clicking
    // the search button in code so that it passes the same checks. Any other entry does nothing.
    private fun onInitializeClick() {
        bind {
            when (entry) {
                // 진입 시 전달된 검색어로 바로 검색
                "entry_sentence" -> {
                    if (query.isEmpty()) return@bind
                    epubSearchContentSearch.callOnClick()
                }
            }
        }
    }

    // The loading overlay is checked first, so at most one snackbar is shown. A trimmed length
    // below 2 blocks the search: "a" returns true, while "ab" returns false and the search may
    // proceed.
    private fun showSnackBarIfNeed(query: String): Boolean {
        val isDarkMode = context?.isDarkMode() ?: false
        if (binding.frameLayoutLoadingRoot.isVisible) {
            WelaaaSnackBar.make(
                getString(R.string.epub_search_page_loading),
                binding.layoutRoot.rootView
            ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
            return true
        }

        if (query.trim().length < 2) {
            WelaaaSnackBar.make(
                getString(R.string.epub_search_min_length),
                binding.layoutRoot.rootView
            ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
            return true
        }

        return false
    }

    /** Told whether the search content can be used (isEnable). */
    interface OnEpubSearchContentDialogListener {
        fun updateEpubSearchContent(isEnable: Boolean)
    }
}
