/*
 * Builds the recommend tab as one scrolling list of section adapters and fills each section from
 * the shared main view model. On first selection, onSelected creates the adapters, registers them
 * in mainViewModel.adapters, wraps them in the concat adapter and binds the list. It then starts
 * the API loads and attaches one observer per LiveData. Each observer hands its response to the
 * matching section adapter. Sections whose response comes back empty are removed from
 * concatAdapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.os.Bundle
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.ApiRequestProvider
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.RecentZzimAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

/**
 * 추천 탭 프래그먼트
 * 
 * 주요 기능:
 * - 개인화된 콘텐츠 추천
 * - 최근/완독/찜 콘텐츠
 * - 핫 콘텐츠, 신작 콘텐츠 (전자책/오디오북/웹소설/클래스)
 * - 큐레이션 추천
 * - 테마별 추천
 * - 하이라이트, TOP100, 인기 키워드 등 다양한 섹션
 * 
 * @param fragment 부모 WelaaaBaseFragment
 */
class RecommendFragment(private val fragment: WelaaaBaseFragment) : MainBaseFragment() {
    /**
     * The order of this list is the order in which sections are registered. listOfNotNull drops
     * adapters that initAdapters left null, so a missing section leaves no gap.
     */
    override fun addAdapter() {
        mainViewModel.adapters.addAll(
            listOfNotNull(
                topBannerAdapter, // 상단배너
                keywordAdapter, // 키워드
                monthAdapter,
                recentZzimAdapter, // 최근 볼 작품, 완독한 작품, 찜한 작품
                top100Adapter, // TOP100
                newEbookAdapter, // 신작(전자책)
                hotEbookAdapter, // 핫 콘텐츠(전자책)
                highlightAdapter, // 하이라이트
                topLineBannerAdapter, // 상단 라인 배너
                labSttCurationAdapter, // 실험실 큐레이션 STT
                labHighlightCurationAdapter, // 실험실 큐레이션 하이라이트
                commentAdapter,
                hotAllAdapter, // 전체 핫 콘텐츠
                newAudiobookAdapter, // 신작(오디오북)
                hotAudiobookAdapter, // 핫 콘텐츠(오디오북)
                audiobookComingSoonAdapter, // 오디오북 출간 예정
                personalizeAdapter, // 개인화 추천
                midLineBannerAdapter, // 미드라인 배너
                newRecommendChildAdapter, // 아이 추천 신작
                hotRecommendChildAdapter, // 아이 추천 핫 콘텐츠
                newRecommendChildrenAdapter, // 어린이 추천 신작
                hotRecommendChildrenAdapter, // 어린이 추천 핫 콘텐츠
                hotWebNovelAdapter, // 웹소설 핫 콘텐츠
                hotKlassAdapter, // 클래스 핫 콘텐츠
                curationRecommendAdapter, // 큐레이션 추천
                notiLineBannerAdapter, // 공지 라인 배너
                themeRecommendAdapter, // 테마 추천
            ),
        )
    }

    /**
     * The parent observers are attached first, then the tab-specific ones. All observers use
     * viewLifecycleOwner, so this must run after the view exists.
     */
    override fun initObserve() {
        super.initObserve()
        // The recent, completed and zzim streams all feed the single recentZzimAdapter, each
        // tagged with its own AdapterType. addMore runs after every setData, whichever stream
        // arrives.
        mainViewModel.recommendRecent.observe(viewLifecycleOwner) { response ->
            recentZzimAdapter?.apply {
                setData(response, RecentZzimAdapter.AdapterType.RECENT)
                addMore()
            }
        }
        mainViewModel.recommendCompleted.observe(viewLifecycleOwner) { response ->
            recentZzimAdapter?.apply {
                setData(response, RecentZzimAdapter.AdapterType.COMPLETED)
                addMore()
            }
        }
        mainViewModel.recommendZzim.observe(viewLifecycleOwner) { response ->
            recentZzimAdapter?.apply {
                val typeZzim = RecentZzimAdapter.AdapterType.ZZIM
                setData(response, typeZzim)
                // Only the zzim response moves the adapter's tab index, to the index that
                // getTabIndex gives for ZZIM. The recent and completed responses store data
                // without changing the selected tab.
                setTabIndex(getTabIndex(typeZzim))
                addMore()
            }
        }
        // Hot and new sections get their category list and their content list from two separate
        // LiveData streams. These may arrive in either order, so each adapter receives
        // setCategoryItems and setContentItems independently.
        mainViewModel.allCategoryHot.observe(viewLifecycleOwner) { response ->
            hotAllAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.ebookCategoryHot.observe(viewLifecycleOwner) { response ->
            hotEbookAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.audiobookCategoryHot.observe(viewLifecycleOwner) { response ->
            hotAudiobookAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.recommendChildCategoryHot.observe(viewLifecycleOwner) { response ->
            hotRecommendChildAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.recommendChildrenCategoryHot.observe(viewLifecycleOwner) { response ->
            hotRecommendChildrenAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.recommendChildHot.observe(viewLifecycleOwner) { response ->
            hotRecommendChildAdapter?.setContentItems(response)
        }
        mainViewModel.recommendChildrenHot.observe(viewLifecycleOwner) { response ->
            hotRecommendChildrenAdapter?.setContentItems(response)
        }
        mainViewModel.recommendChildCategoryNew.observe(viewLifecycleOwner) { response ->
            newRecommendChildAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.recommendChildrenCategoryNew.observe(viewLifecycleOwner) { response ->
            newRecommendChildrenAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.recommendChildNew.observe(viewLifecycleOwner) { response ->
            newRecommendChildAdapter?.setContentItems(response)
        }
        mainViewModel.recommendChildrenNew.observe(viewLifecycleOwner) { response ->
            newRecommendChildrenAdapter?.setContentItems(response)
        }
        mainViewModel.webNovelCategoryHot.observe(viewLifecycleOwner) { response ->
            hotWebNovelAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.klassCategoryHot.observe(viewLifecycleOwner) { response ->
            hotKlassAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.ebookCategoryNew.observe(viewLifecycleOwner) { response ->
            newEbookAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.audiobookCategoryNew.observe(viewLifecycleOwner) { response ->
            newAudiobookAdapter?.setCategoryItems(response.items)
        }
        mainViewModel.allHot.observe(viewLifecycleOwner) { response ->
            hotAllAdapter?.setContentItems(response, false)
        }
        mainViewModel.personalize.observe(viewLifecycleOwner) { response ->
            personalizeAdapter?.setContentItems(response)
        }
        mainViewModel.ebookHot.observe(viewLifecycleOwner) { response ->
            hotEbookAdapter?.setContentItems(response, false)
        }
        mainViewModel.audiobookHot.observe(viewLifecycleOwner) { response ->
            hotAudiobookAdapter?.setContentItems(response, false)
        }
        mainViewModel.webNovelHot.observe(viewLifecycleOwner) { response ->
            // 목록 끝에 빈 항목을 하나 덧붙임
            response.items?.add(Contents())
            // Only web novel hot and the ebook and audiobook new sections pass true here. The
            // other hot sections that take this flag pass false.
            hotWebNovelAdapter?.setContentItems(response, true)
        }
        mainViewModel.klassHot.observe(viewLifecycleOwner) { response ->
            hotKlassAdapter?.setContentItems(response, false)
        }
        mainViewModel.ebookNew.observe(viewLifecycleOwner) { response ->
            newEbookAdapter?.setContentItems(response, true)
        }
        mainViewModel.audiobookNew.observe(viewLifecycleOwner) { response ->
            newAudiobookAdapter?.setContentItems(response, true)
        }
        mainViewModel.curation.observe(viewLifecycleOwner) { response ->
            curationRecommendAdapter?.setItems(response.package_list)
        }
        // Unlike the sections below, setItems still runs after the adapter has been removed for an
        // empty response.
        mainViewModel.themeRecommend.observe(viewLifecycleOwner) { response ->
            if (response.items.isNullOrEmpty()) {
                themeRecommendAdapter?.let { concatAdapter?.removeAdapter(it) }
            }
            themeRecommendAdapter?.setItems(response)
        }
        mainViewModel.highlight.observe(viewLifecycleOwner) { response ->
            if (response.data.isNullOrEmpty()) {
                highlightAdapter?.let { concatAdapter?.removeAdapter(it) }
            } else {
                // The response is first passed through setSectionInfo with TYPE_HIGHLIGHT, and the
                // adapter receives that result rather than the raw response.
                highlightAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_HIGHLIGHT, response))
            }
        }
        mainViewModel.top100Curation.observe(viewLifecycleOwner) { response ->
            if (response.contents_list.isNullOrEmpty()) {
                // Removal is never undone in this class. A later non-empty response would set
                // items on an adapter that is no longer in concatAdapter.
                top100Adapter?.let { concatAdapter?.removeAdapter(it) }
            } else {
                top100Adapter?.setItems(response)
            }
        }
        mainViewModel.keywords.observe(viewLifecycleOwner) { response ->
            if (response.isNullOrEmpty()) {
                keywordAdapter?.let { concatAdapter?.removeAdapter(it) }
            } else {
                keywordAdapter?.setItems(response)
            }
        }
    }

    /**
     * The shared mainApis list is cleared before the home tab APIs are added, so repeated calls do
     * not queue the same requests twice.
     */
    override fun loadApis() {
        val homeTabApis = ApiRequestProvider().homeTabApis
        mainViewModel.mainApis.clear()
        mainViewModel.mainApis.addAll(homeTabApis)
        // The notice banner and personalize loads are started apart from the multiplexed batch.
        // Their results arrive through their own paths, such as the personalize observer above.
        mainViewModel.loadMultiplexApis(Common.MainTabType.RECOMMEND)

        mainViewModel.loadNotiBanner()
        mainViewModel.loadPersonalize()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, including returns from other screens, not only on first
        // display.
        mainViewModel.checkChangeVerification()
    }

    /**
     * This whole setup runs once. After addAdapter fills mainViewModel.adapters, later calls
     * return at the guard, so APIs are not reloaded and observers are not attached a second time.
     */
    override fun onSelected() {
        if(mainViewModel.adapters.isNotEmpty()) return
        initAdapters()
        addAdapter() // add adapters
        // The concat adapter must exist before the observers run, because the empty-response
        // branches remove sections from it.
        setupConcatAdapter() // initialize concat adapter
        setupRecyclerView() // connect list layout
        loadApis()
        // Observers are attached after the loads start. LiveData still hands each new observer its
        // latest value, so a response that finishes first is not lost.
        initObserve()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The tab type is set to RECOMMEND before onSelected starts any loads.
        mainViewModel.setMainTabType(Common.MainTabType.RECOMMEND)
        // The parent fragment passed to the constructor is handed on here, before onSelected runs.
        setParentFragment(fragment)
        onSelected()
    }
}
