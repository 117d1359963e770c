/*
 * Builds the web novel tab of the main screen: when the tab is first selected it creates its
 * section adapters, wires them into one concatenated list, requests the tab's data and then
 * observes the view model. Week data drives a two-step load: the day summary arrives first, and
 * the fragment then requests the default day's contents, which come back through a separate
 * stream. Later day changes come from the week adapter's click callback. Content taps open a
 * detail screen on the parent fragment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.os.Bundle
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.ApiRequestProvider
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.WebNovelWeekAdapter

class WebNovelFragment(
    private val fragment: WelaaaBaseFragment
) : MainBaseFragment(), WebNovelWeekAdapter.OnClickListener {

    /**
     * Hands the section adapters to the view model in this list order; filterNotNull drops any
     * section that initAdapters left null.
     */
    override fun addAdapter() {
        mainViewModel.adapters.addAll(
            listOf(
                topBannerAdapter,
                categoryAdapter,
                challengeBannerAdapter,
                monthAdapter,
                commentAdapter,
                hotAdapter,
                webNovelKeywordAdapter,
                webNovelWeekAdapter,
            ).filterNotNull()
        )
    }

    override fun initObserve() {
        super.initObserve()
        // The summary sets the listener and the per-day counts first, then triggers the load whose
        // result is handled by the webNovelDayList observer below.
        mainViewModel.webNovelDay.observe(viewLifecycleOwner) {
            //요일 별 받아온 데이터
            webNovelWeekAdapter?.setClickListener(this@WebNovelFragment) //주간 리스트 클릭 리스너
            webNovelWeekAdapter?.setWeekItems(it) //요일 별 갯수
            mainViewModel.loadWebNovelDay(it.not_yet_finalized.defaultDay) //기본 요일 데이터 요청함
        }
        mainViewModel.webNovelDayList.observe(viewLifecycleOwner) {
            // 주간 부분
            webNovelWeekAdapter?.setContentItems(it.contents ?: listOf()) //해당 요일의 데이터 넣어줌
        }
        mainViewModel.curation.observe(viewLifecycleOwner) {
            curationFirstAdapter?.setItems(it.package_list)
        }
        // 해시 태그
        mainViewModel.webNovelHasTagInfo.observe(viewLifecycleOwner) {
            // A null result or an empty item list removes the keyword section from the list; when
            // items is null but the result is not, the section stays.
            if (it == null || it.items?.isEmpty() == true) {
                // If the keyword adapter itself is null, the observer returns here and setData is
                // skipped.
                concatAdapter?.removeAdapter(webNovelKeywordAdapter ?: return@observe)
            }
            webNovelKeywordAdapter?.setData(it)
        }
    }

    override fun loadApis() {
        // The tab's API requests are added to mainApis before loadMultiplexApis runs for the
        // WEBNOVEL tab; keywords are requested as a separate call.
        ApiRequestProvider().webNovelTabApis.let {
            mainViewModel.run {
                mainApis.addAll(it)
                loadMultiplexApis(Common.MainTabType.WEBNOVEL)
                loadWebNovelKeywords()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the view model with the web novel tab type as soon as the view exists, before any
        // selection triggers loading.
        mainViewModel.setMainTabType(Common.MainTabType.WEBNOVEL)
        setParentFragment(fragment)
    }

    override fun onSelected() {
        // A non-empty adapter list means setup already ran, so repeat selections neither rebuild
        // the list nor request the data again.
        if (mainViewModel.adapters.isNotEmpty()) return
        initAdapters()
        addAdapter()
        setupConcatAdapter()
        setupRecyclerView()
        // The APIs are started before the observers are attached; observing LiveData still
        // delivers the latest value it holds.
        loadApis()
        initObserve()
    }

    override fun onContentClick(contentId: Int) {
        // Opens the detail screen for the tapped content as a web novel, pushed through
        // myParentFragment.
        myParentFragment.pushFragment(DetailFragment(contentId, Common.ContentType.webNovel))
    }

    override fun onWebNovelWeekClick(selectDay: Common.Week?) {
        mainViewModel.loadWebNovelDay(selectDay) //선택한 데이터 받아옴
    }
}
