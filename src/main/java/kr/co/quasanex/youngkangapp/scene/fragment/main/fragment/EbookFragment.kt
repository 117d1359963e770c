/*
 * Fills the e-book tab of the main screen using the same one-time setup as the audiobook tab, but
 * with more sections. It uses three curation sections and two theme sections, each theme section
 * fed by its own observed source. On first selection it builds and orders the adapters, attaches
 * them to the concat adapter and recycler view, starts the EBOOK API load, and then registers
 * observers. These observers split the e-book curation packages and pass theme data to their
 * sections.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.os.Bundle
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.ApiRequestProvider

class EbookFragment(private val fragment: WelaaaBaseFragment) : MainBaseFragment() {
    override fun addAdapter() {
        // Null adapters are filtered out, and the remaining order sets the order of sections on
        // screen, including preview and lab-highlight curation.
        mainViewModel.adapters.addAll(
            listOfNotNull(
                topBannerAdapter,
                categoryAdapter,
                topLineBannerAdapter,
                monthAdapter,
                hotAdapter,
                commentAdapter,
                themeFirstAdapter,
                curationFirstAdapter,
                previewCurationAdapter,
                labHighlightCurationAdapter,
                midLineBannerAdapter,
                newAdapter,
                curationSecondAdapter,
                themeSecondAdapter,
                curationThirdAdapter,
            )
        )
    }

    override fun initObserve() {
        super.initObserve()

        mainViewModel.ebookCuration.observe(viewLifecycleOwner) {
            val list = it.package_list.orEmpty()
            // Packages are split as the first 2, the next 3, and all the rest. With 7 packages the
            // split is 2, 3 and 2; with 2 or fewer, the second and third sections get empty lists.
            curationFirstAdapter?.setItems(list.take(2))
            curationSecondAdapter?.setItems(list.drop(2).take(3))
            curationThirdAdapter?.setItems(list.drop(5))
        }

        mainViewModel.theme.observe(viewLifecycleOwner) {
            val list = it.items.orEmpty()
            if (list.isEmpty()) {
                // If themeFirstAdapter is null, return@observe exits before setItems.
                concatAdapter?.addAdapter(themeFirstAdapter ?: return@observe)
            }
            themeFirstAdapter?.setItems(it)
        }

        mainViewModel.themeSecond.observe(viewLifecycleOwner) {
            val list = it.items.orEmpty()
            if (list.isEmpty()) {
                // The second theme section follows the same rule but listens to themeSecond, so
                // each section updates on its own.
                concatAdapter?.addAdapter(themeSecondAdapter ?: return@observe)
            }
            themeSecondAdapter?.setItems(it)
        }
    }

    override fun loadApis() {
        ApiRequestProvider().ebookTabApis.let {
            // The e-book API list is added to the shared mainApis before the multiplex load starts
            // for the EBOOK type.
            mainViewModel.mainApis.addAll(it)
            mainViewModel.loadMultiplexApis(Common.MainTabType.EBOOK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.mainTabType = Common.MainTabType.EBOOK
        setParentFragment(fragment)
    }

    override fun onSelected() {
        // The adapters list acts as the guard against repeated setup, so selecting this tab again
        // is a no-op.
        if (mainViewModel.adapters.isNotEmpty()) {
            return
        }

        // This order lets addAdapter see created adapters and lets the concat adapter be built
        // before the recycler view uses it.
        initAdapters()
        addAdapter()
        setupConcatAdapter()
        setupRecyclerView()
        loadApis()
        initObserve()
    }
}
