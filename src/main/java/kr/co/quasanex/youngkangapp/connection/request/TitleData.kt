/*
 * Holds app-wide display configuration whose values arrive as raw strings, many of them JSON, and
 * turns the JSON ones into typed fields. Snake_case properties carry the raw text. Their camelCase
 * companions, such as favHighlightMobileImageInfo, membershipFaqList or logoUrls, are written by
 * afterParse in this class, so it must run after the raw strings are populated. The AfterParseable
 * entry point afterParse(headers) ignores the headers and delegates to the no-argument afterParse.
 * Each decode is isolated, so malformed JSON in one field falls back to a default without stopping
 * the others.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.connection.AfterParseable

class TitleData : AfterParseable{
 
    var main_top_wide_banner: String?=null

    var main_top_wide_banner_v2: String?=null

    /**
     * Decoded from new_fav_highlight_mobile_image_info; a decode failure leaves an empty
     * ImageInfo() rather than null.
     */
    var favHighlightMobileImageInfo : ImageInfo? = null

    val new_fav_highlight_mobile_image_info: String? = null

    /**
     * 성별 연령 하이라이트
     * gender_age_image_info
     */
    var genderAgeImageInfo: ImageInfo? = null

    val gender_age_image_info: String? = null

    /**
     * web novel has tag
     */
    var webNovelHasTagInfo : WebNovelHasTagInfo? = null

    val webnovel_hashtag_info: String? = null

    /**
     * Decoded from membership_faq_list as a JSON array of FAQData; a decode failure resets it to
     * an empty list.
     */
    var membershipFaqList: ArrayList<FAQData> = ArrayList()

    /**
     * Raw JSON text for membershipFaqList; it is non-null, so the elvis fallback in afterParse
     * never applies to it.
     */
    var membership_faq_list: String = ""
    
    var top100CurationImageInfo: ImageInfo? = null

    val top_100_curation_info: String? = null
    
    var top_100_curation_id: String? = null

    val main_app_recommend: String? = null

    val main_app_zzim: String? = null

    val main_app_recent_play: String? = null

    val main_app_comment: String? = null

    val brand_tab_info: String? = null

    var adb_app_hot: String = ""

    val adb_app_hot_main: String? = null

    val adb_app_comment: String? = null

    var adb_app_new: String = ""

    val adb_app_new_main: String? = null

    var adb_app_recent_play: String = ""

    var adb_app_zzim: String = ""

    // 아동도서 v2 최근 본 책, 관심 책
    val v2_adb_app_recent_play: String? = null

    val v2_adb_app_zzim: String? = null

    var adb_app_recommend_logout: String = ""

    /**
     * Like adb_app_my, adb_app_recommend_login, cls_app_detail and the other list-typed raw
     * fields, afterParse leaves this list untouched.
     */
    var adb_app_detail: ArrayList<String> = ArrayList()

    var adb_app_my: ArrayList<String> = ArrayList()

    var adb_app_bookbox: String = ""

    var adb_app_botm: String = ""

    var adb_app_bm: String = ""

    var adb_app_free: String = ""

    var adb_app_recommend_login: ArrayList<String> = ArrayList()

    val adb_app_recommend: String? = null

    val children_app_hot: String? = null

    val children_app_new: String? = null

    val toddler_app_hot: String? = null

    val toddler_app_new: String? = null

    val welaaa_app_hot: String? = null

    val kids_app_recommend: String? = null

    val cls_app_hot_main: String? = null

    val cls_app_new_main: String? = null

    val cls_app_comment: String? = null

    val ebook_app_hot_main: String? = null

    val ebook_app_of_the_month: String? = null

    val ebook_app_new_main: String? = null

    val ebook_app_hot: String? = null

    val ebook_app_new: String? = null

    val ebook_app_recommend: String? = null

    val ebook_app_recent_play: String? = null

    val ebook_app_comment: String? = null

    val ebook_app_zzim: String? = null

    val webnovel_app_new_main: String? = null

    val webnovel_app_hot_main: String? = null

    val webnovel_app_zzim: String? = null

    val webnovel_app_hot: String? = null

    var webnovel_app_of_the_week: String? = null

    var webnovel_app_of_the_month: String? = null

    var webnovel_app_comment: String? = null

    var cls_app_month_group: String = ""

    var cls_app_zzim: String = ""

    var cls_app_recent_play: String = ""

    val v2_cls_app_recent_play: String? = null

    val v2_cls_app_zzim: String? = null

    var cls_app_recommend: String = ""

    var cls_app_recommend_title: String = ""

    var cls_app_recommend_login: ArrayList<String> = ArrayList()

    var cls_app_recommend_logout: String = ""

    var cls_app_free: String = ""

    var cls_app_detail: ArrayList<String> = ArrayList()

    var cls_app_my: ArrayList<String> = ArrayList()

    var cls_app_hot: String = ""

    var cls_app_new: String = ""

    var cls_app_bm: String = ""

    val search_app_recommend: String? = null

    // 기다무앱 최근 본 책
    var webnovel_app_recent_play: String? = null
    val v2_webnovel_app_recent_play: String? = null

    /**
     * Single logo URL kept as plain text; the plural app_logo_urls is what afterParse decodes into
     * logoUrls.
     */
    var app_logo_url: String = ""

    var app_logo_urls: String = ""

    var highlight_share_image_urls: String = ""

    /**
     * Holds app_logo_urls decoded as a JSON string array; for example, ["a.png","b.png"] gives two
     * entries. On failure it becomes empty.
     */
    var logoUrls: ArrayList<String> = ArrayList()

    /**
     * Nullable, decoded from highlight_share_image_urls; a parse exception gives an empty list
     * instead of keeping null.
     */
    var highlight_share_image_list: ArrayList<String>? = null

    /**
     * 카테고리 코드 리맵
     */
    var categoryCodeRemapList: ArrayList<CCodeRemap> = ArrayList()

    var category_code_remap_list: String = ""

    /**
     * Decoded from ad_splash_info; malformed JSON leaves a default AdSplashInfo().
     */
    var adSplashInfo: AdSplashInfo? = null

    var ad_splash_info: String = ""

    /**
     * Runs ten independent try blocks. Each builds its own Gson, reads one raw string and assigns
     * the typed field, and its catch picks that field's fallback. Nullable raw strings go through
     * an elvis to an empty string rather than null.
     */
    fun afterParse() {
        try {
            // Unlike the image fields below, a failure here sets null, so readers of
            // webNovelHasTagInfo must handle its absence.
            webNovelHasTagInfo = Gson().fromJson(
                webnovel_hashtag_info ?: "",
                object : TypeToken<WebNovelHasTagInfo>() {}.type
            )

        } catch(e: Exception) {
            webNovelHasTagInfo = null
        }

        try {
            favHighlightMobileImageInfo = Gson().fromJson(
                new_fav_highlight_mobile_image_info ?: "",
                object : TypeToken<ImageInfo?>() {}.type
            )

        } catch(e: Exception) {
            favHighlightMobileImageInfo = ImageInfo()
        }

        try {
            genderAgeImageInfo = Gson().fromJson(
                gender_age_image_info ?: "",
                object : TypeToken<ImageInfo?>() {}.type
            )

        } catch(e: Exception) {
            genderAgeImageInfo = ImageInfo()
        }
        
        try {
            top100CurationImageInfo = Gson().fromJson(
                top_100_curation_info ?: "",
                object : TypeToken<ImageInfo?>() {}.type
            )

        } catch(e: Exception) {
            top100CurationImageInfo = ImageInfo()
        }

        try {
            membershipFaqList = Gson().fromJson(
                membership_faq_list ?: "",
                object : TypeToken<ArrayList<FAQData>?>() {}.type
            )

        } catch(e: Exception) {
            membershipFaqList = ArrayList()
        }

        try {
            adSplashInfo = Gson().fromJson(
                ad_splash_info ?: "",
                object : TypeToken<AdSplashInfo>() {}.type
            )
        } catch (e: Exception) {
            adSplashInfo = AdSplashInfo()
        }


        try {
            trackingAnalyticsSkipList = Gson().fromJson(
                tracking_analytics_skip_list ?: "",
                object : TypeToken<ArrayList<String>>() {}.type
            )

        } catch(e: Exception) {
            trackingAnalyticsSkipList = ArrayList()
        }

        // app_logo_urls is non-null, so it is passed directly without an elvis fallback.
        try {
            logoUrls = Gson().fromJson(
                app_logo_urls,
                object : TypeToken<ArrayList<String?>?>() {}.type
            )

        } catch(e: Exception) {
            logoUrls = ArrayList()
        }

        try {
            categoryCodeRemapList = Gson().fromJson(
                category_code_remap_list ?: "",
                object : TypeToken<ArrayList<CCodeRemap>?>() {}.type
            )

        } catch(e: Exception) {
            categoryCodeRemapList = ArrayList()
        }

        try {
            highlight_share_image_list =
                Gson().fromJson(highlight_share_image_urls, object: TypeToken<ArrayList<String?>?>(){}.type )
        } catch (e: Exception){
            highlight_share_image_list = arrayListOf()
        }

        // tts_inactive_list is nullable and passed without a fallback; any exception during
        // decoding resets ttsInactiveList to an empty list.
        try {
            ttsInactiveList = Gson().fromJson(
                tts_inactive_list,
                object : TypeToken<ArrayList<String?>?>() {}.type
            )

        } catch(e: Exception) {
            ttsInactiveList = ArrayList()
        }
    }

    /**
     * 추적 분석 스킵 리스트
     */
    var trackingAnalyticsSkipList: ArrayList<String> = ArrayList()

    var tracking_analytics_skip_list: String = ""

    /**
     * TTS 비활성 목록
     */
    var ttsInactiveList: ArrayList<String>? = ArrayList()

    var tts_inactive_list: String? = null

    /**
     * The response headers are not used; the parsed result depends only on the string fields
     * already set on this object.
     */
    override fun afterParse(headers: Headers) {
        afterParse()
    }
}
