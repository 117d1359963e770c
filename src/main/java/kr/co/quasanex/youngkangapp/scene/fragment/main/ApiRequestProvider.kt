/*
 * Builds the batches of requests that load each main-screen tab: one property per tab (home, web
 * novel, e-book, audiobook, klass, kids) returns a list of APIBase.MultiplexRequest objects
 * configured for that tab. Every property is a custom getter, so each read constructs new request
 * instances and reads shared state such as Common.mainTitleData at that moment instead of caching
 * it. Requests are listed in a fixed order, and many sections appear as a category-list request
 * directly followed by a contents request with matching type and sort. Only the home list can vary
 * in length; every other tab returns a fixed set of requests.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIFixedCurations
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaLabCurations
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryKidsList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.curation.APICuration
import kr.co.quasanex.youngkangapp.connection.request.main.APIComingSoonCurations
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainContentsMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainHighlight
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainKeywords
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim

/**
 * Holds no state of its own, so any instance gives the same result, and each property read returns
 * a newly built list.
 */
class ApiRequestProvider {

    /**
     * Builds the largest batch. Where a tab type is set it is RECOMMEND, except for the final STT
     * curation, which uses AUDIOBOOK. Rankings use DAILY_HOT with 21 items (the web novel ranking
     * uses 10), and new-release sections use NEW with 30 items. Every contents request here sets
     * offset 0 explicitly.
     */
    val homeTabApis: List<APIBase.MultiplexRequest<*>> get() {

        // Parsed again on every read. A null mainTitleData, a null id or a non-numeric string such
        // as "abc" gives null. A value such as "42" gives 42, which adds a curation request with
        // id 42 as the third element.
        val top100 =
            Common.mainTitleData?.top_100_curation_id?.toIntOrNull()

        // the top 100 curation request is left out when no valid id is known
        return listOfNotNull<APIBase.MultiplexRequest<*>>(

            APIMainBanner.Request().apply {
                type = Common.MainTabType.RECOMMEND
                // Only the home banner request sets a dimension; the banner requests in the other
                // tabs leave it at the request's default.
                dimension = "8:9"
            },

            // [HOME]トップ左側の横スクロール示すカテゴリ
            APIMainKeywords.Request(),

            // [HOME]トップ左側の編集任せデータ(top100)
            top100?.let {
                // it is the parsed id, which is non-null inside let.
                APICuration.Request().apply { id = it }
            },

            // [HOME]トップ右側の TOP - Hover -「TOP VIEWER」
            APIMainHighlight.Request(),

            //ảnh bìa sách - tìm kiếm theo tháng
            APIMainContentsMonths.Request(),

            // live banner
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.RECOMMEND
                // In every tab that has both, bannerType 2 sits under the middle or live banner
                // comments and bannerType 3 under the bottom banner ones.
                bannerType = 2
            },

            // recent series list
            APIRecentSeries.Request(),

            // saved book list
            APIZzim.Request().apply {
                // Evaluates to "home" on each read.
                profile = "HOME".lowercase()
                // Assigned null explicitly rather than left at whatever default the request class
                // has.
                contentServiceType = null
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.BEST
                contentType = Common.MainTabType.RECOMMEND
            },

            APIMainComment.Request().apply {
                mainTabType = Common.MainTabType.RECOMMEND
            },

            APIContents.Request().apply {
                // This first contents request sets neither type nor category, unlike every later
                // contents request in this list.
                limit = 21
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0

                // isMain is set true on every contents request in every tab of this class.
                isMain = true
            },

            // [HOME]CATEGORY CONTENTS - Contents that will be released soon
            APIComingSoonCurations.Request().apply {
                // The only request in this list filtered by Common.ContentType instead of a
                // MainTabType.
                contentType = Common.ContentType.audiobook
            },

            APICategoryList.Request().apply {
                // From here on, each POPULAR_* category list comes directly before a DAILY_HOT
                // contents request of the matching type, and each NEW_* list comes directly before
                // a NEW one.
                type = Common.CategoryViewType.POPULAR_EBOOK
                contentType = Common.MainTabType.RECOMMEND
            },

            // stt ebook tab
            APIContents.Request().apply {
                limit = 21
                type = "EBOOK"
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_AUDIOBOOK
                contentType = Common.MainTabType.RECOMMEND
            },

            // stt audiobook list
            APIContents.Request().apply {
                limit = 21
                type = "AUDIOBOOK"
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_TODDLER
                contentType = Common.MainTabType.RECOMMEND
            },
            APIContents.Request().apply {
                limit = 21
                type = "KIDS"
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0
                // The two KIDS sections differ only by category code: CHILD follows
                // POPULAR_TODDLER and CHILDREN follows POPULAR_CHILD. The same pairing repeats for
                // NEW_TODDLER and NEW_CHILD below and in the kids tab.
                category = Common.KidsType.CHILD.categoryCode

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_CHILD
                contentType = Common.MainTabType.RECOMMEND
            },
            APIContents.Request().apply {
                limit = 21
                type = "KIDS"
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0
                category = Common.KidsType.CHILDREN.categoryCode

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_WEBNOVEL
                contentType = Common.MainTabType.RECOMMEND
            },

            // stt webnovel ranking
            APIContents.Request().apply {
                // The only home ranking capped at 10 items instead of 21.
                limit = 10
                type = "WEBNOVEL"
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_CLASS
                contentType = Common.MainTabType.RECOMMEND
            },

            // stt class tab
            APIContents.Request().apply {
                limit = 21
                type = "KLASS"
                sort = Common.SearchSortType.DAILY_HOT
                offset = 0

                isMain = true
            },

            APIContentsBanners.Request().apply {
                type = Common.MainTabType.RECOMMEND
                // The second banners request of this tab; bannerType 3 distinguishes it from the
                // bannerType 2 request near the top.
                bannerType = 3
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_EBOOK
                contentType = Common.MainTabType.RECOMMEND
            },

            // category ebook
            APIContents.Request().apply {
                // New-release sections request 30 items sorted by NEW, against 21 for the
                // DAILY_HOT rankings.
                limit = 30
                type = "EBOOK"
                sort = Common.SearchSortType.NEW
                offset = 0

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_AUDIOBOOK
                contentType = Common.MainTabType.RECOMMEND
            },
            APIContents.Request().apply {
                limit = 30
                type = "AUDIOBOOK"
                sort = Common.SearchSortType.NEW
                offset = 0

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_TODDLER
                contentType = Common.MainTabType.RECOMMEND
            },
            APIContents.Request().apply {
                limit = 30
                type = "KIDS"
                sort = Common.SearchSortType.NEW
                offset = 0
                category = Common.KidsType.CHILD.categoryCode

                isMain = true
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_CHILD
                contentType = Common.MainTabType.RECOMMEND
            },
            APIContents.Request().apply {
                limit = 30
                type = "KIDS"
                sort = Common.SearchSortType.NEW
                offset = 0
                category = Common.KidsType.CHILDREN.categoryCode

                isMain = true
            },

            APIMainCurationList.Request().apply {
                type = Common.MainTabType.RECOMMEND
            },

            APIMainTheme.Request().apply {
                type = Common.MainTabType.RECOMMEND
            },

            APIWelaaaLabCurations.Request().apply {
                // The two lab curation requests differ in both fields: HIGHLIGHT under RECOMMEND
                // here, then STT under AUDIOBOOK.
                contentType = Common.MainTabType.RECOMMEND
                type = Common.FixedCurationType.HIGHLIGHT
            },

            APIWelaaaLabCurations.Request().apply {
                contentType = Common.MainTabType.AUDIOBOOK
                type = Common.FixedCurationType.STT
            },
        )
    }

    /**
     * Builds the web novel tab batch. Its first request is typed WEBNOVEL, but the months request
     * below is typed AUDIOBOOK and narrowed by a category filter.
     */
    val webNovelTabApis: List<APIBase.MultiplexRequest<*>> get() {
        val list = listOf<APIBase.MultiplexRequest<*>>(
            APIMainBanner.Request().apply {
                type = Common.MainTabType.WEBNOVEL
            },

            APICategoryList.Request().apply {
                // Each non-home tab opens with this same banner-then-MAIN-category pair, using its
                // own tab type.
                type = Common.CategoryViewType.MAIN
                contentType = Common.MainTabType.WEBNOVEL
            },

            APIChallengeMain.Request(),

            // WebNovel/最新エピソード (new episodes)
            APIMainMonths.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
                // Evaluates to "webnovel"; no other months request in this class sets
                // categoryFilter.
                categoryFilter = "webNovel".lowercase()
            },

            // webnovel recent comments
            APIMainComment.Request().apply {
                mainTabType = Common.MainTabType.WEBNOVEL
            },

            APICategoryList.Request().apply {
                // A TREND category list followed by a DAILY_HOT ranking; the e-book, audiobook and
                // klass tabs use the same pairing.
                type = Common.CategoryViewType.TREND
                contentType = Common.MainTabType.WEBNOVEL
            },

            APIContents.Request().apply {
                limit = 10
                type = "WEBNOVEL"
                // No offset is assigned here or in any other non-home tab, so those contents
                // requests use whatever offset the request class defaults to.
                sort = Common.SearchSortType.DAILY_HOT

                isMain = true
            },

            APIWebNovelDayCount.Request()

        ) // listOf
        return list
    }

    /**
     * Builds the e-book tab batch. Every request carries EBOOK as its tab type except the
     * HIGHLIGHT lab curation, which is scoped to RECOMMEND as in the home tab.
     */
    val ebookTabApis: List<APIBase.MultiplexRequest<*>> get() {
        val list = listOf<APIBase.MultiplexRequest<*>>(
            // 배너
            APIMainBanner.Request().apply {
                type = Common.MainTabType.EBOOK
            },

            // 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.MAIN
                contentType = Common.MainTabType.EBOOK
            },

            // Middle Banner
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.EBOOK
                bannerType = 2
            },

            // 슬라이드 배너(Update calendar)
            APIMainMonths.Request().apply {
                // No categoryFilter is set, unlike the web novel tab's months request.
                type = Common.MainTabType.EBOOK
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.TREND
                contentType = Common.MainTabType.EBOOK
            },

            // 주제별 상위 ranking
            APIContents.Request().apply {
                limit = 21
                type = "EBOOK"
                sort = Common.SearchSortType.DAILY_HOT

                isMain = true
            },

            // コメント一覧
            APIMainComment.Request().apply {
                mainTabType = Common.MainTabType.EBOOK
            },

            // Ranking
            APIMainTheme.Request().apply {
                type = Common.MainTabType.EBOOK
                // The two theme requests in this tab split the ordering range: this one sets only
                // an upper bound of 100, and the later one sets only a lower bound of 110.
                orderNumberEnd = 100
            },

            // bottom 배너
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.EBOOK
                bannerType = 3
            },

            APICategoryList.Request().apply {
                // A NEW category list followed by a NEW-sorted contents request with limit 30; the
                // audiobook and klass tabs repeat this pairing.
                type = Common.CategoryViewType.NEW
                contentType = Common.MainTabType.EBOOK
            },

            // New
            APIContents.Request().apply {
                limit = 30
                type = "EBOOK"
                sort = Common.SearchSortType.NEW

                isMain = true
            },

            APIMainCurationList.Request().apply {
                type = Common.MainTabType.EBOOK
            },

            APIMainTheme.Request().apply {
                type = Common.MainTabType.EBOOK
                // Only the start bound is set; the end bound stays at the request's default.
                orderNumberStart = 110
            },

            APIWelaaaLabCurations.Request().apply {
                contentType = Common.MainTabType.RECOMMEND
                type = Common.FixedCurationType.HIGHLIGHT
            },

            APIFixedCurations.Request().apply {
                contentType = Common.MainTabType.EBOOK
                // PREVIEW curations come from APIFixedCurations, a different request class from
                // the lab curations above, although both take a FixedCurationType.
                type = Common.FixedCurationType.PREVIEW
            },
        ) // listOf
        return list
    }

    /**
     * Builds the audiobook tab batch. Alongside the AUDIOBOOK-typed requests, it includes the
     * challenge request and two content recommendation requests that differ only in the item types
     * written into their request bodies.
     */
    val audiobookTabApis: List<APIBase.MultiplexRequest<*>> get() {
        val list = listOf<APIBase.MultiplexRequest<*>>(
            // 배너
            APIMainBanner.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
            },

            // 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.MAIN
                contentType = Common.MainTabType.AUDIOBOOK
            },

            // Middle Banner
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
                bannerType = 2
            },

            // 슬라이드 배너(Update calendar)
            APIMainMonths.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
            },

            // 단편부문 1일 1펀(챌린지)
            APIChallengeMain.Request(),

            // 주제별 상위 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.TREND
                contentType = Common.MainTabType.AUDIOBOOK
            },

            // 주제별 상위 ranking
            APIContents.Request().apply {
                limit = 21
                type = "AUDIOBOOK"
                sort = Common.SearchSortType.DAILY_HOT

                isMain = true
            },

            // コメント一覧
            APIMainComment.Request().apply {
                mainTabType = Common.MainTabType.AUDIOBOOK
            },

            APIContentsRecommendation.Request().apply {
                // recom_item_types is written on the nested requestBody rather than on the request
                // itself; here it holds the single value "audiobook".
                requestBody.recom_item_types = listOf("audiobook")
            },

            // bottom 배너
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
                bannerType = 3
            },

            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW
                contentType = Common.MainTabType.AUDIOBOOK
            },

            // New
            APIContents.Request().apply {
                limit = 30
                type = "AUDIOBOOK"
                sort = Common.SearchSortType.NEW

                isMain = true
            },

            APIMainCurationList.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
            },

            APIMainTheme.Request().apply {
                type = Common.MainTabType.AUDIOBOOK
            },

            APIContentsRecommendation.Request().apply {
                // The same request class as above, here asking for "klass" items.
                requestBody.recom_item_types = listOf("klass")
            },
        ) // listOf
        return list
    }

    /**
     * Builds the klass tab batch. It follows the audiobook layout but has no middle banner, no
     * months request and no trailing second recommendation, and its theme request is limited by
     * count.
     */
    val klassTabApis: List<APIBase.MultiplexRequest<*>> get() {
        val list = listOf<APIBase.MultiplexRequest<*>>(
            // 배너
            APIMainBanner.Request().apply {
                type = Common.MainTabType.KLASS
            },
            // 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.MAIN
                contentType = Common.MainTabType.KLASS
            },
            // 단편부문 1일 1펀(챌린지)
            APIChallengeMain.Request(),
            // 주제별 상위 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.TREND
                contentType = Common.MainTabType.KLASS
            },
            // 주제별 상위 ranking
            APIContents.Request().apply {
                limit = 21
                type = "KLASS"
                sort = Common.SearchSortType.DAILY_HOT

                isMain = true
            },
            // コメント一覧
            APIMainComment.Request().apply {
                mainTabType = Common.MainTabType.KLASS
            },
            APIContentsRecommendation.Request().apply {
                requestBody.recom_item_types = listOf("klass")
            },
            // bottom 배너
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.KLASS
                bannerType = 3
            },
            // 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW
                contentType = Common.MainTabType.KLASS
            },
            // New
            APIContents.Request().apply {
                limit = 30
                type = "KLASS"
                sort = Common.SearchSortType.NEW

                isMain = true
            },
            APIMainCurationList.Request().apply {
                type = Common.MainTabType.KLASS
            },
            APIMainTheme.Request().apply {
                type = Common.MainTabType.KLASS
                // The only request in this class that sets count.
                count = 10
            },
        ) // listOf

        return list
    }

    /**
     * Builds the kids tab batch. It adds APICategoryKidsList and four contents requests that are
     * told apart by KidsType category code and sort rather than by content type.
     */
    val kidsTabApis: List<APIBase.MultiplexRequest<*>> get() {
        val list = listOf<APIBase.MultiplexRequest<*>>(
            // 배너
            APIMainBanner.Request().apply {
                type = Common.MainTabType.KIDS
            },

            // 카테고리
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.MAIN
                contentType = Common.MainTabType.KIDS
            },

            APICategoryKidsList.Request(),

            // 슬라이드 배너(Update calendar)
            APIMainMonths.Request().apply {
                type = Common.MainTabType.KIDS
            },

            // Middle Banner
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.KIDS
                bannerType = 2
            },

            // 카테고리
            APICategoryList.Request().apply {
                contentType = Common.MainTabType.KIDS
                type = Common.CategoryViewType.POPULAR_TODDLER
            },
            // 주제별 상위 ranking
            // stt kids top 20-1
            APIContents.Request().apply {
                // Kids contents requests set no type. DAILY_HOT requests take 21 items and NEW
                // requests take 30, each split between the CHILD and CHILDREN category codes.
                sort = Common.SearchSortType.DAILY_HOT
                limit = 21
                category = Common.KidsType.CHILD.categoryCode

                isMain = true
            },

            // 카테고리
            APICategoryList.Request().apply {
                contentType = Common.MainTabType.KIDS
                type = Common.CategoryViewType.POPULAR_CHILD
            },
            // stt kids top 20-2
            APIContents.Request().apply {
                sort = Common.SearchSortType.DAILY_HOT
                limit = 21
                category = Common.KidsType.CHILDREN.categoryCode

                isMain = true
            },

            // category kids
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_TODDLER
                contentType = Common.MainTabType.KIDS
            },
            APIContents.Request().apply {
                sort = Common.SearchSortType.NEW
                limit = 30
                category = Common.KidsType.CHILD.categoryCode

                isMain = true
            },

            // category tab kids
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_CHILD
                contentType = Common.MainTabType.KIDS
            },
            APIContents.Request().apply {
                sort = Common.SearchSortType.NEW
                limit = 30
                category = Common.KidsType.CHILDREN.categoryCode

                isMain = true
            },

            //bottom 배너
            APIContentsBanners.Request().apply {
                type = Common.MainTabType.KIDS
                bannerType = 3
            },

            // 테마
            // kids recommend theme
            APIMainTheme.Request().apply {
                type = Common.MainTabType.KIDS
            },

            // テーマ経由のお勧めの推薦取得
            APIMainCurationList.Request().apply {
                type = Common.MainTabType.KIDS
            },

            // 슬라이드 배너(Update calendar)
            APIMainMonths.Request().apply {
                // Typed EBOOK, unlike the KIDS-typed months request earlier in this list, so the
                // kids tab issues two months requests with different tab types.
                type = Common.MainTabType.EBOOK
            },
        ) // listOf
        return list
    }
}
