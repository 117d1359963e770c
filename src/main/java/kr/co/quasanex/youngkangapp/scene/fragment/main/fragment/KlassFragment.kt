package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.os.Bundle
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.ApiRequestProvider

/**
 * Tab that fills the shared main list with the klass (video lesson) set of adapters, observers
 * and API calls once, on first selection.
 */
class KlassFragment(private val fragment: WelaaaBaseFragment) : MainBaseFragment() {
    override fun addAdapter() {
        // List order here is the on-screen section order, the order of the klass requests.
        mainViewModel.adapters.addAll(
            listOfNotNull(
                topBannerAdapter,
                categoryAdapter,
                challengeBannerAdapter,
                hotAdapter,
                commentAdapter,
                recommendKlassAdapter,
                midLineBannerAdapter,
                newAdapter,
                curationFirstAdapter,
                themeFirstAdapter,
            )
        )
    }

    override fun initObserve() {
        super.initObserve()

        mainViewModel.curation.observe(viewLifecycleOwner) {
            curationFirstAdapter?.setItems(it.package_list)
        }

        mainViewModel.themeKlass.observe(viewLifecycleOwner) {
            // With no themes the section is taken out of the list.
            if (it.items.isNullOrEmpty()) {
                concatAdapter?.removeAdapter(themeFirstAdapter ?: return@observe)
            }
            themeFirstAdapter?.setItems(it)
        }
    }

    override fun loadApis() {
        ApiRequestProvider().klassTabApis.let {
            mainViewModel.mainApis.addAll(it)
            mainViewModel.loadMultiplexApis(Common.MainTabType.KLASS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.mainTabType = Common.MainTabType.KLASS
        setParentFragment(fragment)
    }

    override fun onSelected() {
        // Setup runs only while the adapter list is still empty, so reselection does nothing.
        if (mainViewModel.adapters.isNotEmpty()) {
            return
        }

        initAdapters()
        addAdapter()
        setupConcatAdapter()
        setupRecyclerView()
        loadApis()
        initObserve()
    }
}
