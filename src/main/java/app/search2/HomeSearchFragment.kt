/*
 * Shows the home search screen as one grid list backed by a ConcatAdapter. The adapter stacks
 * search history, an optional new-ebook banner, the category list and the theme sections. The view
 * model is scoped to the activity, so its state outlives this fragment's view. onViewCreated
 * creates the adapters, gives them HomeEventHandler instances, starts the history, category and
 * theme loads, and observes the results. Those handlers copy the results into the adapters through
 * this fragment's public fields, and startSearch pushes a new search screen onto the hosting
 * activity.
 */
package app.search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.SearchHistoryAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.contents.ui.CategoryListAdapter
import app.databinding.HomeBinding
import app.lambdas.ItemClickCallback
import app.main.CategoryAdapter2
import app.main.ClickCallback
import app.search2.HomeSearchViewModel
import app.navigation.FragmentStackActivity as AppHost
import app.navigation.BaseFragment
import app.wallpaper.DelegatingObserver as ObserverAdapter
import account.SettingsAdapter
import app.ui.choice.ClickActionListener
import app.wallpaper.HeaderSpanLookup
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDatabase

class HomeSearchFragment : BaseFragment(){
    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses rely on onViewCreated running
     * between the two.
     */
    var binding: HomeBinding? =null
    val viewModel: HomeSearchViewModel by viewModels({requireActivity()})
    var categoryAdapter: CategoryListAdapter? = null
    var themeAdapter: CategoryAdapter2? = null
    var historyAdapter: SearchHistoryAdapter? = null
    var newEbookBanner: SettingsAdapter? = null
    var concatAdapter: ConcatAdapter? = null
    override fun initViews() {
    }

    fun startSearch(query: String? = null){
        val filterParam = app.search2.SearchRequest(Common.SearchEntryPointType.SEARCH).apply {
            this.keyword = query
            this.category = null
            this.accessPointType = Common.SearchAccessPointType.SEARCH
        }
        if(activity is AppHost) {
            // Clicks on the root are turned off before the push. Nothing is pushed when the host
            // is not a FragmentStackActivity.
            rootView?.isClickable = false
            (activity as AppHost).pushFragmentWithAnim(filterParam)
        }
    }

    override fun isBackAllowed(): Boolean {
        (baseActivity?.fragmentStack?.let { it.firstOrNull() })?.let {
            if ( it is HomeSearchFragment) {
                baseActivity?.selectBottomMenu(Common.BottomMenu.Home)
            }
        }
        return false
    }

    override fun onScreenShown() {
        // Descendants are hidden from accessibility here and made visible again in enableClick.
        view?.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    override fun enableClick() {
        super.enableClick()
        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Reloading each time clicks are enabled feeds a fresh list to the mode 1 handler, which
        // compares it with the last one shown.
        viewModel.loadSearchHistories()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached, so the container is not used.
        binding = HomeBinding.inflate(inflater,null, false)
        setupView(inflater= inflater, v = binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding!!.root.setPadding(0,getStatusBarHeight(),0,0)
        viewModel.apply {
            // The getInstance result is forced non-null, so a null database throws here.
            searchHistoryDatabase =
                SearchHistoryDatabase.getInstance(requireContext())!!
        }
        categoryAdapter = CategoryListAdapter(requireContext(), listener = ItemClickCallback(this, 11))
        historyAdapter = SearchHistoryAdapter(requireContext(), HomeEventHandler(this, 3),
        HomeEventHandler(this, 4),
        ClickCallback(this, 19) as () -> Unit)
        newEbookBanner = SettingsAdapter(requireContext(), HomeEventHandler(this, 5),1)
        themeAdapter = CategoryAdapter2(context = requireContext())
        themeAdapter!!.entryPointListener = CurationClickListener(this)
        // A closed banner is left out of the adapter order entirely, so the mode 5 handler has
        // nothing to remove.
        if(Pref.isCloseSearchNewEbook){
            concatAdapter = ConcatAdapter(historyAdapter , categoryAdapter , themeAdapter)
        } else {
            concatAdapter = ConcatAdapter(historyAdapter ,newEbookBanner, categoryAdapter , themeAdapter)
        }
        // The grid is 4 columns on tablets and 2 otherwise, and the same count is passed to
        // HeaderSpanLookup.
        val column = if (Common.isTablet(requireContext())) 4 else 2
        val layoutManager = GridLayoutManager(context, column)
        layoutManager.spanSizeLookup = HeaderSpanLookup(column, 4, this)
        binding!!.listView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = concatAdapter
            // With no item animator, the insert, remove and range notifications from
            // HomeEventHandler apply without animation.
            itemAnimator = null
        }
        binding!!.cardView.setOnClickListener(ClickActionListener(this, 16))
        viewModel.loadSearchHistories()
        viewModel.loadCategories(Common.CategoryViewType.OVERVIEW)
        viewModel.loadMainContentTheme(contentType = "search")
        // Each observer wraps a HomeEventHandler mode: 0 expects a CategoryResponse, 1 a list of
        // SearchHistory and 2 a ThemeResponse.
        viewModel.queryHolderView.observe(viewLifecycleOwner, ObserverAdapter(4, HomeEventHandler(this, 0)))
        viewModel.categoryHolderView.observe(viewLifecycleOwner, ObserverAdapter(4, HomeEventHandler(this, 1)))
        viewModel.pageHolderView.observe(viewLifecycleOwner, ObserverAdapter(4, HomeEventHandler(this, 2)))
    }
}
