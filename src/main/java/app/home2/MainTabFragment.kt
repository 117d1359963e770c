package app.home2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.content.HomeViewModel
import app.content.SelectionViewModel
import app.databinding.ImageViewPairBinding
import app.databinding.TabPagerBinding2
import app.epub.viewer.ViewerActionDispatcher
import app.main.MainPagerAdapter
import app.navigation.BaseFragment
import app.tabs.TabTypeList
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

/**
 * The Home tab host: the header (logo, profile picture, search), the strip of Home tabs and the
 * pager of tab pages. The selected tab is kept in Pref.currentMainType, so a link that sets it
 * before opening Home opens that tab. On start it asks for the current membership, which leads to
 * the profile, challenge and zone checks (MainFragmentLambda 0), and for the app-rating popup.
 */
class MainTabFragment : BaseFragment() {

    var binding: TabPagerBinding2? = null

    private val homeViewModel: HomeViewModel by viewModels()

    /** Shared with the tab pages through the activity, so a tap on the current tab reaches them. */
    @Suppress("UNCHECKED_CAST")
    val selectionViewModelLazy: Lazy<SelectionViewModel> = createViewModelLazy(
        SelectionViewModel::class,
        ActivityViewModelProvider(this, 0) as () -> ViewModelStore,
        ActivityViewModelProvider(this, 1) as () -> CreationExtras,
        ActivityViewModelProvider(this, 2) as () -> ViewModelProvider.Factory
    )

    /** Recommend, Kids, eBook, Audiobook, Web novel, Klass: the order of the pager's pages. */
    val tabTypes: TabTypeList = Common.MainTabType.entries.take(6)

    internal var pagerAdapter: MainPagerAdapter? = null

    /** True while the header slides in or out (ViewerAnimatorListener). */
    var hasPendingAnimation = false

    /** A fixed header stays in place when the pages scroll. */
    var isHeaderFixed = false

    val headerAnimator: ValueAnimator = ValueAnimator()

    fun getUserViewModel(): HomeViewModel = homeViewModel

    fun obtainViewModel(): HomeViewModel = homeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TabPagerBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        this.binding = binding
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        val binding = binding ?: return
        // The pages report scrolling through this reference to setHeaderVisible (its body is
        // ViewerActionDispatcher's last branch).
        val dispatcher = ViewerActionDispatcher(
            1, this, MainTabFragment::class.java, "setHeaderVisible", "setHeaderVisible(Z)V", 0, 15
        )
        val adapter = MainPagerAdapter(dispatcher, this, binding.tabLayout, tabTypes)
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        // every page is attached from the start: selecting a tab builds its page (onPreload), which needs its context
        binding.viewPager.offscreenPageLimit = tabTypes.size
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding: ImageViewPairBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.layout_main_tab, binding.tabLayout, false)
            tabBinding.root.tag = tabBinding
            bindTabIcon(tabBinding.imageViewTab, tabTypes[position], false)
            tab.text = getString(tabTitle(tabTypes[position]))
            tabBinding.viewIndicator.visibility = View.GONE
            tab.customView = tabBinding.root
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(MainTabSelectionListener(this, binding))
        val current = tabTypes.indexOfFirst { it.camelCase == Pref.currentMainType }
        binding.viewPager.setCurrentItem(if (current < 0) 0 else current, false)

        binding.imageViewProfile.setOnClickListener(TabClickHandler(this, 0))
        binding.backButton.setOnClickListener(TabClickHandler(this, 1))

        homeViewModel.userInfo.observe(viewLifecycleOwner, MainFragmentLambda(this, 7))
        homeViewModel.membershipPopup.observe(viewLifecycleOwner, MainFragmentLambda(this, 4))
        homeViewModel.passwordChange.observe(viewLifecycleOwner, MainFragmentLambda(this, 5))
        homeViewModel.contents.observe(viewLifecycleOwner, MainFragmentLambda(this, 6))
        homeViewModel.summary.observe(viewLifecycleOwner, MainFragmentLambda(this, 8))

        CommonLogic.getMembershipData(homeViewModel, MainFragmentLambda(this, 0))
        viewLifecycleOwner.lifecycleScope.launch { RatingPopupCoroutine(this@MainTabFragment) }
    }

    /** Shows the tab's icon, full strength when [selected] and dimmed otherwise. */
    fun bindTabIcon(imageView: ImageView, type: Common.MainTabType, selected: Boolean) {
        imageView.isSelected = selected
        imageView.alpha = if (selected) 1f else 0.4f
    }

    /** The tab's name, which the tab strip shows beside its icon. */
    private fun tabTitle(type: Common.MainTabType): Int = when (type) {
        Common.MainTabType.RECOMMEND -> R.string.main_tab_recommend
        Common.MainTabType.KIDS -> R.string.main_tab_kids
        Common.MainTabType.EBOOK -> R.string.content_type_ebook
        Common.MainTabType.AUDIOBOOK -> R.string.content_type_audiobook
        Common.MainTabType.WEBNOVEL -> R.string.content_type_web_novel
        else -> R.string.content_type_klass
    }

    /** The Kids tab gives the pages the kids background; leaving it restores the plain one. */
    fun applyThemeTint(kids: Boolean) {
        val color = requireContext().getColor(if (kids) R.color.kidsPaletteFirst else R.color.white)
        MainFragmentLambda(this, 3).invoke(color)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
