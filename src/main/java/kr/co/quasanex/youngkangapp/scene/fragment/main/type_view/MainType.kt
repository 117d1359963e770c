/*
 * Classifies the main screen's sections and supplies, per section kind, the heading text and the
 * click tracking for opening a section's detail. Titles are read at call time from the shared
 * Common.mainTitleData. There is one getter per content family (audiobook, web novel, klass), and
 * the caller chooses which one to use. A null title object or field falls back to an empty string
 * or, in a few cases, to a string resource.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

/**
 * Declaration order matters because ordinals are compared elsewhere: MainTypeBaseView treats a
 * section position equal to TYPE_AGE_CURATION's ordinal (9 with the current order) as the top
 * curation, so adding or moving entries before it changes that result.
 */
enum class MainType {
    TYPE_ROLLING_BANNER, // 롤링배너
    TYPE_KIDS_TOP_BANNER, // 어린이영상 상단배너
    TYPE_CATEGORY, // 카테고리
    TYPE_CHALLENGE_BANNER, // 독서 챌린지 배너
    TYPE_NOTI_BANNER, // 독서 동아리 배너
    TYPE_TOP_BANNER, // 오디오북 상단 공지
    TYPE_RECENT, // 최근 재생
    TYPE_WEB_NOVEL_DAY_TAB,
    TYPE_WEB_NOVEL_DAY_LIST, // 웹소설 연재일 탭 및 리스트
    TYPE_AGE_CURATION,
    TYPE_ROLLING_COMMENT, // 롤링명대사
    TYPE_ZZIM, // 찜
    TYPE_RECOMMAND, // 반디님 추천/ 반비님 추천
    TYPE_RECOMMAND_KLASS, // 독서교육 추천
    TYPE_MONTH, // 이달의 책
    TYPE_HIGHLIGHT, // 하이라이트
    TYPE_RANKING, // 랭킹
    TYPE_MID_BANNER,
    TYPE_HOT, // 할인 hot/ new
    TYPE_CATEGORY_HOT,
    TYPE_CATEGORY_NEW,
    TYPE_NEW, // 새로 들어온/신간
    TYPE_CURATION, // 우리 아이맞춤 큐레이션
    TYPE_COMING_SOON, // 조만간 만날 수 있어요
    TYPE_TIME_CURATION, // 시간대 큐레이션
    TYPE_SERIES, // 오디오북 시리즈
    TYPE_THEME,
    TYPE_AUDIO_CURATION_IN_KLASS,
    TYPE_FOOTER, // 푸터 : 마지막일때
    TYPE_NONE;

    private fun setTrackingEvent(trackingType: String) {
        TrackingLogic.logAnalyticsLogEvent(trackingType, mapOf())
    }

    /**
     * Only TYPE_RECENT and TYPE_ZZIM do anything here. Each logs a list-click event prefixed
     * Main_a_ when contentType is audiobook, and Main_c_ for any other value, including null. All
     * other types return with no effect.
     */
    fun moveSectionDetail(fragment: WelaaaBaseFragment?, contentType: Common.ContentType?, detailId: String = "") {
        when(this) {
            TYPE_RECENT -> setTrackingEvent(if(contentType == Common.ContentType.audiobook)"Main_a_recently_played_list_click" else "Main_c_recently_played_list_click")
            TYPE_ZZIM -> setTrackingEvent(if(contentType == Common.ContentType.audiobook)"Main_a_zzim_list_click" else "Main_c_zzim_list_click")
            else -> null
        }
    }

    fun getAudiobookSectionTitle(context: Context): String {
        return when(this) {
            TYPE_RECENT -> Common.mainTitleData?.adb_app_recent_play ?: ""
            TYPE_ZZIM -> Common.mainTitleData?.adb_app_zzim ?: ""
            // adb_app_my is a list and only its first entry is used, so a null or empty list gives
            // an empty string; TYPE_RECOMMAND_KLASS reads the same entry.
            TYPE_RECOMMAND -> Common.mainTitleData?.adb_app_my?.firstOrNull() ?: ""
            TYPE_RANKING -> Common.mainTitleData?.adb_app_hot ?: ""
            TYPE_NEW -> Common.mainTitleData?.adb_app_new ?: ""
            TYPE_MONTH -> Common.mainTitleData?.adb_app_botm ?: ""
            TYPE_RECOMMAND_KLASS -> Common.mainTitleData?.adb_app_my?.firstOrNull() ?: ""
            else -> {
                ""
            }
        }
    }

    fun getWebNovelSectionTitle(context: Context): String {
        return when(this) {
            // Unlike the audiobook getter, a missing recent-play or month title here falls back to
            // a bundled string resource rather than an empty string.
            TYPE_RECENT -> Common.mainTitleData?.webnovel_app_recent_play ?: context.getString(R.string.web_novel_recent_play)
            TYPE_ZZIM -> Common.mainTitleData?.adb_app_zzim ?: ""
            TYPE_RECOMMAND -> Common.mainTitleData?.adb_app_my?.firstOrNull() ?: ""
            TYPE_RECOMMAND_KLASS -> Common.mainTitleData?.adb_app_my?.firstOrNull() ?: ""
            TYPE_RANKING -> Common.mainTitleData?.adb_app_hot ?: ""
            TYPE_NEW -> Common.mainTitleData?.adb_app_new ?: ""
            TYPE_MONTH -> Common.mainTitleData?.webnovel_app_of_the_month ?: context.getString(R.string.web_novel_botm)
            else -> {
                ""
            }
        }
    }

    fun getKlassSectionTitle(context: Context): String {
        return when(this) {
            TYPE_RECENT -> Common.mainTitleData?.cls_app_recent_play ?: ""
            TYPE_ZZIM -> Common.mainTitleData?.cls_app_zzim ?: ""
            TYPE_RECOMMAND, TYPE_RECOMMAND_KLASS, TYPE_AUDIO_CURATION_IN_KLASS -> {
                val str = Common.mainTitleData?.cls_app_recommend_login?.firstOrNull()
                str ?: ""
            }
            TYPE_RANKING -> Common.mainTitleData?.cls_app_hot ?: ""
            TYPE_NEW -> Common.mainTitleData?.cls_app_new ?: ""
            // There are three outcomes: an empty cls_app_month_group gives the empty-data resource
            // string, a non-empty value is returned as is, and a null value or null title data
            // gives an empty string, because the isEmpty check only matches when it yields true.
            TYPE_MONTH -> if(Common.mainTitleData?.cls_app_month_group?.isEmpty() == true) context.getString(R.string.klass_section_month_title_data_empty) else Common.mainTitleData?.cls_app_month_group ?: ""
            TYPE_CURATION -> ""
            else -> {
                ""
            }
        }
    }
}
