package app.main.section

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

/**
 * The kinds of section a home tab shows. The TYPE_* constants keep the order of the kr layer's
 * MainType: HomeTabFragment.onCategoryClick matches TYPE_CATEGORY_HOT and TYPE_CATEGORY_NEW by
 * their ordinals 19 and 20, so no constant may be added or moved before them. The constants after
 * TYPE_FOOTER are the section layouts TabContentAdapter builds a view for.
 */
enum class CurationViewType {
    TYPE_ROLLING_BANNER, // 롤링배너
    TYPE_KIDS_TOP_BANNER, // 어린이영상 상단배너
    TYPE_CATEGORY, // 카테고리
    TYPE_CHALLENGE_BANNER, // 독서 챌린지 배너
    TYPE_NOTI_BANNER, // 독서 동아리 배너
    TYPE_TOP_BANNER, // 오디오북 상단 공지
    TYPE_RECENT_CONTENTS, // 최근 재생
    TYPE_WEB_NOVEL_DAY_TAB,
    TYPE_WEB_NOVEL_DAY_LIST, // 웹소설 연재일 탭 및 리스트
    TYPE_AGE_CURATION,
    TYPE_ROLLING_COMMENT, // 롤링명대사
    TYPE_ZZIM, // 찜
    TYPE_RECOMMAND, // 추천
    TYPE_RECOMMAND_KLASS, // 독서교육 추천
    TYPE_MONTH, // 이달의 책
    TYPE_HIGHLIGHT, // 하이라이트
    TYPE_RANKING, // 랭킹
    TYPE_MID_BANNER,
    TYPE_HOT, // 할인 hot/ new
    TYPE_CATEGORY_HOT,
    TYPE_CATEGORY_NEW,
    TYPE_NEW, // 새로 들어온/신간
    TYPE_CURATION, // 큐레이션
    TYPE_COMING_SOON, // 조만간 만날 수 있어요
    TYPE_MONTH_CURATION, // 이달의 큐레이션
    TYPE_AUDIO_CURATION_IN_KLASS,
    TYPE_FOOTER, // 푸터 : 마지막일때
    ROLLING,
    KIDS_TOP_BANNER,
    COMMENTROLLING,
    RECENTPLAY,
    RECENTPLAY_WIDE_LIST,
    RECENTPLAY_MEDIUM_LIST,
    RECENTPLAY_MEDIUM_STACKED_LIST,
    RECENTPLAY_SQUARE_LIST,
    RECENTPLAY_MEDIUM_WIDE_LIST,
    RECENTPLAY_SMALL_LIST,
    RECENTPLAY_WIDE_STACKED_LIST,
    RECENTPLAY_LISTEN_SMALL_LIST,
    RECENTPLAY_LISTEN_WIDE_LIST,
    HORIZONTAL_GRID_LIST,
    CHALLENGE,
    NOTICEBANNER,
    SINGLE_LIST,
    SINGLE_WIDE_LIST,
    SINGLE_INFO_SMALL_LIST,
    SINGLE_INFO_WIDE_LIST,
    SINGLE_WREVIEW_WIDE_LIST,
    SINGLE_WREVIEW_BIG_LIST,
    MONTHLY;

    /**
     * Only recent and zzim sections send a tracking event, audiobook under the "Main_a" prefix and
     * any other content type under "Main_c"; detailId is not used.
     */
    fun onItemClick(contentType: Common.ContentType?, detailId: String) {
        when (this) {
            TYPE_RECENT_CONTENTS -> TrackingLogic.logAnalyticsLogEvent(if (contentType == Common.ContentType.audiobook) "Main_a_recently_played_list_click" else "Main_c_recently_played_list_click", mapOf())
            TYPE_ZZIM -> TrackingLogic.logAnalyticsLogEvent(if (contentType == Common.ContentType.audiobook) "Main_a_zzim_list_click" else "Main_c_zzim_list_click", mapOf())
            else -> Unit
        }
    }

    /**
     * The section title from the server's title data; a section without one, or no title data,
     * gives an empty string. Recommended titles come as a list and only the first is shown.
     */
    fun label(context: Context): String {
        return when (this) {
            TYPE_RECENT_CONTENTS -> Common.mainTitleData?.adb_app_recent_play ?: ""
            TYPE_ZZIM -> Common.mainTitleData?.adb_app_zzim ?: ""
            TYPE_RECOMMAND, TYPE_RECOMMAND_KLASS -> Common.mainTitleData?.adb_app_my?.firstOrNull() ?: ""
            TYPE_HOT -> Common.mainTitleData?.adb_app_hot ?: ""
            TYPE_NEW -> Common.mainTitleData?.adb_app_new ?: ""
            TYPE_MONTH_CURATION -> Common.mainTitleData?.adb_app_botm ?: ""
            else -> ""
        }
    }
}
