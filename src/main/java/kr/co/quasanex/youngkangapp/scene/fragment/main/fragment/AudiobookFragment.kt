/*
 * Fills the audiobook tab of the main screen. On first selection it creates the section adapters,
 * collects them in a fixed order, and wires them into the concat adapter and recycler view. It
 * then requests this tab's APIs through the shared view model and sends the observed curation and
 * theme data into their sections. The view model's adapters list also marks that setup has already
 * run.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.os.Bundle
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.ApiRequestProvider

class AudiobookFragment(private val fragment: WelaaaBaseFragment) : MainBaseFragment() {
    override fun addAdapter() {
        // listOfNotNull drops any section adapter that is still null, so the list order is the
        // on-screen section order minus the missing ones.
        mainViewModel.adapters.addAll(
            listOfNotNull(
                topBannerAdapter,
                categoryAdapter,
                topLineBannerAdapter,
                monthAdapter,
                challengeBannerAdapter,
                hotAdapter,
                commentAdapter,
                recommendAudiobookAdapter,
                midLineBannerAdapter,
                newAdapter,
                curationFirstAdapter,
                themeFirstAdapter,
                recommendKlassAdapter,
                curationSecondAdapter,
            )
        )
    }

    override fun initObserve() {
        super.initObserve()

        mainViewModel.curation.observe(viewLifecycleOwner) {
            val list = it.package_list.orEmpty()
            // The first five packages go to the first curation section and the rest to the second.
            // With 8 packages the split is 5 and 3; with 3 packages the second section gets an
            // empty list.
            curationFirstAdapter?.setItems(list.take(5))
            curationSecondAdapter?.setItems(list.drop(5))
        }

        mainViewModel.theme.observe(viewLifecycleOwner) {
            val list = it.items.orEmpty()
            if (list.isEmpty()) {
                // A null themeFirstAdapter ends this callback through return@observe, so setItems
                // is skipped as well.
                concatAdapter?.addAdapter(themeFirstAdapter ?: return@observe)
            }
            themeFirstAdapter?.setItems(it)
        }
    }

    override fun loadApis() {
        ApiRequestProvider().audiobookTabApis.let {
            // The tab's APIs are appended to the shared mainApis list before loadMultiplexApis
            // runs for the AUDIOBOOK type.
            mainViewModel.mainApis.addAll(it)
            mainViewModel.loadMultiplexApis(Common.MainTabType.AUDIOBOOK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.mainTabType = Common.MainTabType.AUDIOBOOK
        setParentFragment(fragment)
    }

    override fun onSelected() {
        // A non-empty adapter list means setup already ran, so returning keeps a repeat selection
        // from adding duplicate sections and observers.
        if (mainViewModel.adapters.isNotEmpty()) {
            return
        }

        // Adapters are created before addAdapter collects them, because listOfNotNull would
        // silently drop any adapter not yet created.
        initAdapters()
        addAdapter()
        setupConcatAdapter()
        setupRecyclerView()
        loadApis()
        initObserve()
    }
}
