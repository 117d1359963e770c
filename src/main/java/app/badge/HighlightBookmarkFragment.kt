/*
 * Hosts a three-page annotation pager with a custom tab strip, sharing one EpubAnnotationViewModel
 * with its child pages. onCreate starts loading record counts, highlights and bookmarks, and
 * onViewCreated builds the pager and tabs, opens the page picked by anchorTab and collects record
 * counts while the view is started. Every exit goes through navigateBack, which runs onClose,
 * restores system bars after a delay and removes this fragment unless the tablet dialog activity
 * is current.
 */
package app.badge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import app.databinding.TabPagerBaseBinding2
import app.epub.annotation.EpubAnnotationViewModel
import app.epub.annotation.loadBookmarkList
import app.epub.annotation.refreshHighlights as refreshHighlightList
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import app.epub.viewer.NoteListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubBookmarkListFragment as NotesFragment
import logging.AppLogger
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubRecordViewPagerAdapter
import kotlin.Function1
import kotlin.Function0
import epub.ui.EpubSimpleItemView
import epub.ui.state.EpubTabUiState as TabUiState
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity

/**
 * Constructor arguments choose the opening tab, the hot highlight to mark, and the callbacks run
 * on close and on item pick.
 */
class HighlightBookmarkFragment(
    private val anchorTab: String = "highlight",
    private val selectedHotHighlightId: String = "",
    private val onClose: Function0<Any?>? = null,
    private val onItemSelected: Function1<Any?, Any?>? = null,
) : BaseFragment() {

    /**
     * Scoped to this fragment's store, so its tab fragments (which ask their parent) share this
     * view model instance.
     */
    val viewModel: EpubAnnotationViewModel by ViewModelLazy(
        EpubAnnotationViewModel::class,
        {
            viewModelStore
        },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * viewModel above is built through this factory, which is given this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = MemoViewModelFactory(this)

    private var binding: TabPagerBaseBinding2? = null
    /**
     * Throws between onDestroyView and the next onCreateView, while binding is null.
     */
    private val baseBinding get() = binding!!

    override fun initViews() {}

    /**
     * Back is always consumed here, and closing is left to navigateBack.
     */
    override fun isBackAllowed(): Boolean {
        navigateBack()
        return true
    }

    override fun navigateBack() {
        onClose?.invoke()
        // Bars are restored after 300 ms, and only if the fragment is then attached to a
        // FragmentStackActivity.
        WelaaaScope.onHandlerDelay(300) {
            (activity as? FragmentStackActivity)?.restoreSystemBars()
        }
        // In the tablet dialog activity the fragment is not replaced, so only the callback and the
        // bar restore run.
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) return
        (requireActivity() as FragmentStackActivity).replaceFragment(this, true)
    }

    fun onItemClick() {
        AppLogger.debug("itemClick: ${viewModel.highlightRecordState}")
        // Skipped when no onItemSelected was given, and closing still follows.
        onItemSelected?.invoke(viewModel.highlightRecordState)
        navigateBack()
    }

    override fun onBackClick() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadRecordCount()
        // Both loads run concurrently in viewModelScope, so they are not tied to this fragment's
        // view.
        viewModel.viewModelScope.launch { viewModel.refreshHighlightList() }
        viewModel.viewModelScope.launch { viewModel.loadBookmarkList() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, and setupView gets the inflater and the root
        // layout.
        binding = DataBindingUtil.inflate<TabPagerBaseBinding2>(inflater, 2131558727, container, false).apply {
            setupView(inflater, layout)
        }

        return baseBinding.layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding.lifecycleOwner = viewLifecycleOwner

        (activity as? FragmentStackActivity)?.showSystemBars()
        (activity as? FragmentStackActivity)?.restoreSystemBars()

        val basePaddingLeft = baseBinding.layout.paddingLeft
        val basePaddingRight = baseBinding.layout.paddingRight
        // Widens the padding by the layout's own left and right edges and by the status bar
        // height. For example, paddingTop 8 with statusBarHeight 24 gives a top padding of 32.
        baseBinding.layout.setPadding(
            basePaddingLeft + baseBinding.layout.left,
            statusBarHeight + baseBinding.layout.paddingTop,
            baseBinding.layout.right + basePaddingRight,
            baseBinding.layout.paddingBottom
        )

        // Routes every touch on the root to performClick, whose result decides whether the touch
        // is consumed.
        baseBinding.layout.setOnTouchListener { v, _ -> v.performClick() }

        val baseTitles = listOf(
            getString(R.string.epub_menu_hl_list),
            getString(R.string.epub_menu_bookmark),
            getString(R.string.epub_menu_note)
        )

        // Pages are created once here, and the adapter returns these same instances by index, so
        // the order of this list decides which page each tab shows.
        val fragments = mutableListOf<Fragment>().apply {
            add(NoteListFragment())
            add(NotesFragment())
            add(EpubHotHighlightListFragment("viewer", "", selectedHotHighlightId, viewModel.getContents(), EpubManager.instance.bookId))
        }

        baseBinding.viewPager.apply {
            this.adapter = EpubRecordViewPagerAdapter(
                fragment = this@HighlightBookmarkFragment,
                size = baseTitles.size
            ) { fragments[it] }
            // Swiping is off, so pages change only through tab selection or setCurrentItem.
            isUserInputEnabled = false
        }

        // Tab labels, indexed by page position, so the list must cover every adapter item.
        val titles = listOf(
            getString(R.string.epub_menu_hl_list),
            getString(R.string.epub_menu_bookmark),
            getString(R.string.epub_menu_note)
        )

        baseBinding.tabLayout.apply {
            removeAllTabs()
            // Tab count follows the adapter, which is three here, or none when no adapter is set.
            for (i in 0 until (baseBinding.viewPager.adapter?.itemCount ?: 0)) {
                val tab = newTab().apply {
                    customView = EpubSimpleItemView(requireContext()).apply {
                        // Only the first tab starts with a selected look, matching TabLayout's own
                        // selection of the first added tab.
                        state = TabUiState(i == 0, titles[i])
                    }
                }
                addTab(tab)
            }
        }
        baseBinding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    baseBinding.viewPager.setCurrentItem(tab.position, false)
                    // Tab views hold immutable state, so the look changes by copying it with the
                    // new flag.
                    this@HighlightBookmarkFragment.tabViewAt(tab.position)?.apply { state = state.copy(isSelected = true) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    this@HighlightBookmarkFragment.tabViewAt(tab.position)?.apply { state = state.copy(isSelected = false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )

        binding?.apply {
            // For example, "bookmark" opens index 1, and any unknown value falls back to index 2.
            val anchorIndex = when (anchorTab) {
                "highlight" -> 0
                "bookmark" -> 1
                else -> 2
            }
            tabLayout.getTabAt(anchorIndex)?.select()
            // Set directly because selecting a tab that is already selected, as index 0 is, only
            // reaches onTabReselected, which does nothing.
            viewPager.setCurrentItem(anchorIndex, false)
        }

        baseBinding.imageView.setOnClickListener {
            if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) navigateBack()
            else {
                // Outside the tablet dialog, the third tab hands the record to onItemSelected
                // before closing, and other tabs just close.
                if (baseBinding.tabLayout.selectedTabPosition == 2) onItemClick()
                else navigateBack()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so collection ends when the view is destroyed.
            TabStateCollector(this@HighlightBookmarkFragment, this@HighlightBookmarkFragment)
        }
    }

    companion object {
        /**
         * Returns null when no tab exists at index or its custom view is not an
         * EpubSimpleItemView, and throws once the binding is cleared.
         */
        fun HighlightBookmarkFragment.tabViewAt(index: Int): EpubSimpleItemView? {
            return baseBinding.tabLayout.getTabAt(index)?.customView as? EpubSimpleItemView
        }
    }

    /** A note list tab moves to the viewer as an item click does: the selected record is handed on and the sheet closes. */
    fun moveToViewer() = onItemClick()
}
