/*
 * Builds the kids tab of the main screen on the view model shared through MainBaseFragment.
 * onSelected does the setup once: it creates the adapters, lists them in mainViewModel.adapters,
 * wires the concat adapter and the recycler view, starts the kids API batch, and then attaches
 * observers that pass each LiveData result to its section adapter. The adapter list lives in the
 * view model, so a later selection finds it non-empty and returns at once.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.os.Bundle
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.ApiRequestProvider
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

/**
 * Tab that fills the shared main list with the kids set of adapters, observers and API calls
 * once, on first selection.
 */
class KidsFragment(private val fragment: WelaaaBaseFragment) : MainBaseFragment() {
    /**
     * listOfNotNull leaves out any adapter that initAdapters left null, so that section is simply
     * absent from the list.
     */
    override fun addAdapter() {
        // List order here is the on-screen section order, the order of the kids requests.
        mainViewModel.adapters.addAll(
            listOfNotNull(
                kidsTopBannerAdapter,
                kidsCategoryAdapter,
                categoryAgeKidsAdapter,
                todayKidsAdapter,
                topLineBannerAdapter,
                hotChildAdapter,
                hotChildrenAdapter,
                newChildAdapter,
                newChildrenAdapter,
                midLineBannerAdapter,
                kidsThemeAdapter,
                curationListKidsAdapter,
                monthAdapter,
            )
        )
    }

    /**
     * The base observers are attached first; the ones below add the kids sections.
     */
    override fun initObserve() {
        super.initObserve()

        mainViewModel.kidsTopBanner.observe(viewLifecycleOwner) {
            // An empty banner list takes the section out of the list instead of leaving an empty
            // row.
            if (it.isEmpty()) {
                // When the adapter itself is null, the elvis return ends the callback without
                // touching the list.
                concatAdapter?.removeAdapter(kidsTopBannerAdapter ?: return@observe)
                return@observe
            }
            // The banner list is passed through setSectionInfo with the kids top banner type
            // before it reaches the adapter.
            kidsTopBannerAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_KIDS_TOP_BANNER, it))
        }
        mainViewModel.kidsCategory.observe(viewLifecycleOwner) {
            kidsCategoryAdapter?.setCategoryItems(it.items)
        }
        mainViewModel.categoryAgeKids.observe(viewLifecycleOwner) {
            // Null entries in the age category list are dropped before they reach the adapter.
            categoryAgeKidsAdapter?.setCategoryItems(it.filterNotNull())
        }
        mainViewModel.todayKids.observe(viewLifecycleOwner) {
            todayKidsAdapter?.setItems(it)
        }
        // Each hot and new section adapter is fed by two streams, one with categories and one with
        // contents, and the two can arrive in either order.
        mainViewModel.childCategoryHot.observe(viewLifecycleOwner) {
            hotChildAdapter?.setCategoryItems(it.items)
        }
        mainViewModel.childHot.observe(viewLifecycleOwner) {
            hotChildAdapter?.setContentItems(it)
        }
        mainViewModel.childrenCategoryHot.observe(viewLifecycleOwner) {
            hotChildrenAdapter?.setCategoryItems(it.items)
        }
        mainViewModel.childrenHot.observe(viewLifecycleOwner) {
            hotChildrenAdapter?.setContentItems(it)
        }
        mainViewModel.childCategoryNew.observe(viewLifecycleOwner) {
            newChildAdapter?.setCategoryItems(it.items)
        }
        mainViewModel.childNew.observe(viewLifecycleOwner) {
            newChildAdapter?.setContentItems(it)
        }
        mainViewModel.childrenCategoryNew.observe(viewLifecycleOwner) {
            newChildrenAdapter?.setCategoryItems(it.items)
        }
        mainViewModel.childrenNew.observe(viewLifecycleOwner) {
            newChildrenAdapter?.setContentItems(it)
        }
        mainViewModel.themeKids.observe(viewLifecycleOwner) {
            // With no themes the section is taken out of the list.
            if (it.items.isNullOrEmpty()) {
                // The adapter is taken out of the list but is still given the data on the next
                // line.
                concatAdapter?.removeAdapter(kidsThemeAdapter ?: return@observe)
            }
            kidsThemeAdapter?.setItems(it)
        }
        mainViewModel.kidsCurationList.observe(viewLifecycleOwner) {
            curationListKidsAdapter?.setItems(it.package_list)
        }
    }

    override fun loadApis() {
        // The kids request list is appended to the shared mainApis before the multiplex load is
        // started for the KIDS tab type.
        ApiRequestProvider().kidsTabApis.let {
            mainViewModel.mainApis.addAll(it)
            mainViewModel.loadMultiplexApis(Common.MainTabType.KIDS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared view model is set to the kids tab type each time this tab's view is created.
        mainViewModel.mainTabType = Common.MainTabType.KIDS
        setParentFragment(fragment)
    }

    override fun onSelected() {
        // A non-empty adapter list means the tab was already built, so a repeated selection adds
        // no duplicate sections or requests.
        if (mainViewModel.adapters.isNotEmpty()) {
            return
        }

        // Order matters: adapters must exist before they are listed, and listed before the concat
        // adapter is built; observers come last, and LiveData gives a new observer its latest
        // value, so results that arrived first are still delivered.
        initAdapters()
        addAdapter()
        setupConcatAdapter()
        setupRecyclerView()
        loadApis()
        initObserve()
    }
}
