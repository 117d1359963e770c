/*
 * Shows a reader's saved records in a three-page tabbed pager: highlights, bookmarks and hot
 * highlights. A view model built here from one shared local repository loads highlight and
 * bookmark data and record counts when the fragment is created. Those counts are collected later
 * to fill the tab badges. onViewCreated wires the pager first, then the tabs, then picks the start
 * tab. Tab selection is the only way to change pages, and it refreshes the counts. Closing runs
 * the constructor callback, restores the system bars after a delay, and pops the fragment unless
 * the tablet dialog activity is current.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import app.databinding.TabPagerBinding4 as FragmentEpubRecordBinding
import kr.co.quasanex.youngkangapp.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import logging.Logger

import epubcheck.EpubCheckManager

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksByChapterUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksByRecentUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsByChapterUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsByRecentUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetSavedEpubHighlightColorTypesUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubBookmarkListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHighlightListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubRecordViewPagerAdapter
import epub.ui.state.EpubTabUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubTabView
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubRecordFragmentViewModel

/**
 * anchorTab picks the first page: "highlight" gives 0, "bookmark" gives 1, and any other string
 * gives 2. selectedHotHighlightId is passed straight to the hot highlight page. callback runs on
 * every close, and onItemClick receives the chosen record.
 */
class EpubRecordFragment(
    private val anchorTab: String = "highlight",
    private val selectedHotHighlightId: String = "",
    private val callback: (() -> Unit)? = null,
    private val onItemClick: ((Any?) -> Unit)? = null
    ) : WelaaaBaseFragment()  {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentEpubRecordBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView; anchorTab uses _binding directly
     * to avoid this.
     */
    private val binding: FragmentEpubRecordBinding
        get() = _binding!!

    /**
     * Lazy because requireContext needs an attached fragment; the first read happens when the view
     * model is first built in onCreate.
     */
    private val repository: EpubLocalRepository by lazy {
        EpubLocalRepositoryImpl(LocalDataSource.getInstance(requireContext()))
    }

    /* 기록 관련 */
    private val epubRecordFragmentViewModel : EpubRecordFragmentViewModel by viewModels {
        // Returns an EpubRecordFragmentViewModel whatever modelClass is asked for. Every use case
        // shares the single repository above, so they all read and write the same local data
        // source.
        object: ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return EpubRecordFragmentViewModel(
                    EpubManager.getInstance(),
                    EpubCheckManager,
                    GetEpubBookmarkUseCase(repository),
                    GetEpubBookmarksByChapterUseCase(repository),
                    GetEpubBookmarksByRecentUseCase(repository),
                    GetEpubHighlightUseCase(repository),
                    GetEpubHighlightsByChapterUseCase(repository),
                    GetEpubHighlightsByRecentUseCase(repository),
                    GetSavedEpubHighlightColorTypesUseCase(repository),
                    GetTotalHighlightsCountUseCase(repository),
                    GetTotalBookmarksCountUseCase(repository),
                    InsertEpubHighlightUseCase(repository),
                    InsertEpubBookmarkUseCase(repository),
                    DeleteEpubHighlightUseCase(repository),
                    DeleteEpubBookmarkUseCase(repository),
                    InsertEpubHighlightsUseCase(repository),
                    InsertEpubBookmarksUseCase(repository),
                    DeleteAllEpubBookmarksUseCase(repository),
                    DeleteAllEpubHighlightsUseCase(repository)
                ) as T
            }
        }
    }

    /**
     * The toolbar back action closes the same way as the system back key.
     */
    override fun onBackClick() {
        popFragment()
    }

    override fun onBackPressed(): Boolean {
        popFragment()

        return super.onBackPressed()
    }

    /**
     * Requests counts, highlights and bookmarks before any view exists. The results are held by
     * the view model and read once observeViewLifecycle starts collecting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getRecordCount()
        epubRecordFragmentViewModel.getEpubHighlights()
        epubRecordFragmentViewModel.getEpubBookmarks()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_epub_record,
            container,
            false
        )

        // Hands the inflated root to the base fragment as its content view.
        setContentView(inflater, binding.root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the old view be collected while the fragment, and its view
        // model, live on.
        _binding = null
    }

    /**
     * The order of the calls below matters. bindTabLayout builds tabs from the pager adapter's
     * item count, so bindViewPager must run first. anchorTab relies on the tab listener being
     * registered before it selects a tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets binding expressions in the layout follow the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        (activity as? WelaaaBaseActivity)?.showStatusBar()
        (activity as? WelaaaBaseActivity)?.showSystemBar()

        // Adds statusBarHeight to the top padding so the content sits below the status bar shown
        // just above. The view's left and right positions are added to the side padding.
        binding.root.apply {
            setPadding(
                paddingLeft + left,
                statusBarHeight + paddingTop,
                paddingRight + right,
                paddingBottom
            )
        }

        bindRoot()
        bindViewPager(getTabNames())
        bindTabLayout(getTabNames())
        anchorTab()
        bindClose()
        observeViewLifecycle()
    }

    /**
     * Left empty; the content is built in onCreateView and onViewCreated instead.
     */
    override fun setContent() {

    }

    /**
     * The order is the page order: index 0 highlights, 1 bookmarks, 2 hot highlights, matching
     * anchorTab and the count badges.
     */
    private fun getTabNames() =
        listOf(
            getString(R.string.highlight_tab),
            getString(R.string.bookmark_tab),
            getString(R.string.hot_highlight_tab)
        )

    /**
     * The three page instances are created once per view and returned by index, so the adapter
     * reuses the same objects. The item count comes from tabNames.size, which must not exceed
     * fragments.size.
     */
    private fun bindViewPager(tabNames: List<String>) {
        val fragments = listOf(
            EpubHighlightListFragment(),
            EpubBookmarkListFragment(),
            EpubHotHighlightListFragment(
                "viewer",
                "",
                selectedHotHighlightId,
                epubRecordFragmentViewModel.contentItem,
                EpubManager.getInstance().bookId
            )
        )

        binding.viewPager.adapter = EpubRecordViewPagerAdapter(
            this,
            tabNames.size
        ) { index ->
            fragments[index]
        }

        // Swiping is off, so pages change only through tab selection.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun bindTabLayout(tabNames: List<String>) {
        binding.tabLayout.also { tabLayout ->
            addTabs(tabNames)

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Marks the custom tab view selected and jumps the pager without animation. It
                // then asks for fresh counts, which reach the badges through recordCount.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tabUiState = tab?.customView as? EpubTabView
                    tabUiState?.let { tab ->
                        tab.state = tab.state.copy(
                            isSelected = true
                        )
                    }

                    binding.viewPager.setCurrentItem(binding.tabLayout.selectedTabPosition, false)

                    epubRecordFragmentViewModel.getRecordCount()
                }

                // Clears the selected look on the tab being left, so only one tab shows as
                // selected.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val tabUiState = tab?.customView as? EpubTabView
                    tabUiState?.let { tab ->
                       tab.state = tab.state.copy(
                            isSelected = false
                        )
                    }
                }

                // Left empty; tapping the current tab again does nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    /**
     * Runs only while a view exists. Selecting the tab fires the listener, which also moves the
     * pager. The explicit setCurrentItem still covers index 0, where the first tab can already be
     * selected and select() then counts as a reselect, which is ignored.
     */
    private fun anchorTab() {
        _binding?.also { binding ->
            val index = when (anchorTab) {
                "highlight" -> 0
                "bookmark" -> 1
                else -> 2
            }

            // For example, anchorTab "bookmark" gives index 1, so the bookmark tab and page open
            // first.
            binding.tabLayout.getTabAt(index)?.apply { select() }
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Rebuilds the tabs from scratch, one per adapter page. If no adapter is set yet, no tabs are
     * added.
     */
    private fun addTabs(tabNames: List<String>) {
        binding.also { binding ->
            binding.tabLayout.also { tabLayout ->
                tabLayout.removeAllTabs()
                binding.viewPager.adapter?.let {
                    for(index in 0 until it.itemCount) {
                        tabLayout.addTab(
                            tabLayout.newTab().apply {
                                // Only the first tab starts marked selected, matching the pager's
                                // initial page. tabNames is indexed by page, so it needs an entry
                                // for every adapter item.
                                customView = EpubTabView(requireContext()).apply {
                                    state = EpubTabUiState(
                                        isSelected = index == 0,
                                        text = tabNames[index]
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null when the position has no tab or the tab's custom view is not an EpubTabView.
     */
    private fun getEpubTabView(position: Int): EpubTabView? {
        return binding.tabLayout.getTabAt(position)?.let { tab ->
            tab.customView as? EpubTabView
        }
    }

    /**
     * Asks the view model for counts; results arrive through recordCount.
     */
    private fun getRecordCount() {
        epubRecordFragmentViewModel.getRecordCount()
    }

    /**
     * Launched in the view's scope, so collection ends with the view. repeatOnLifecycle restarts
     * collection each time the fragment reaches STARTED and stops it when the fragment falls below
     * STARTED.
     */
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@EpubRecordFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Badges are capped: a count of 1000 shows "999+", while 999 shows "999".
                    epubRecordFragmentViewModel.recordCount.collect { uiState ->
                        getEpubTabView(0)?.apply {
                            state = state.copy(
                                count = if (uiState.highlightCount > 999) "999+" else uiState.highlightCount.toString()
                            )
                        }

                        getEpubTabView(1)?.apply {
                            state = state.copy(
                                count = if (uiState.bookmarkCount > 999) "999+" else uiState.bookmarkCount.toString()
                            )
                        }

                        getEpubTabView(2)?.apply {
                            // Hides the hot highlight tab when there are none or the app is
                            // offline; it reappears on a later emission with a non-zero count
                            // while online.
                            visibility = if (uiState.hotHighlightCount == 0 || Utils.isOffLineMode()) View.GONE else View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun bindClose() {
        // Runs the callback, then closes through onBackPressed.
        binding.imageView.setOnClickListener {
                callback?.invoke()
                onBackPressed()
        }
    }

    private fun bindRoot() {
        // Any touch on the root closes open item menus on the highlight and bookmark pages.
        // Returning true consumes the touch.
        binding.root.setOnTouchListener { _,_ ->
            // ViewPager2 tags its page fragments as "f" + position
            val highlightListFragment = (childFragmentManager.findFragmentByTag("f0") as? EpubHighlightListFragment)
            val bookmarkListFragment = (childFragmentManager.findFragmentByTag("f1") as? EpubBookmarkListFragment)

            highlightListFragment?.menuDismiss()
            bookmarkListFragment?.menuDismiss()

            return@setOnTouchListener true
        }
    }

    /**
     * Passes the view model's current child record state to the constructor's onItemClick, then
     * closes the screen.
     */
    fun onItemClick() {
        Logger.log("itemClick: ${epubRecordFragmentViewModel.currentChildRecordUiState}")
        this.onItemClick?.invoke(epubRecordFragmentViewModel.currentChildRecordUiState)

        popFragment()
    }

    /**
     * The callback runs before anything else. Hiding the system bars is delayed by 300, undoing
     * showSystemBar from onViewCreated. When the current activity is EpubTabletDialogActivity, the
     * method returns without popping the back stack; otherwise it asks the host activity to pop
     * this fragment.
     */
    override fun popFragment() {
        callback?.invoke()
        WelaaaScope.onHandlerDelay(300) {
            (activity as? WelaaaBaseActivity)?.hideSystemBar()
        }
        if(ActivityManager.shared.currentActivity is EpubTabletDialogActivity) return

         (requireActivity() as WelaaaBaseActivity).popBackStackClose(this, true)
    }

    /** This record screen's view model (ReviewDetailActions reads the content id from it). */
    val viewModel: EpubRecordFragmentViewModel
        get() = epubRecordFragmentViewModel
}
