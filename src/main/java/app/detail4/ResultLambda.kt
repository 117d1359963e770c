/*
 * Sends one result value to a handler chosen by the integer tag fixed at construction. It casts
 * the untyped receiver and resultData to the types that tag expects, so a mismatched pair fails
 * with a cast exception. Tags 0–5 and 17–28 act only through side effects and then return Unit:
 * review callbacks, TTS voice setup, list updates, opening content and analytics logging. Tags
 * 10–16 return early with a computed value, either a title string or a CssSetting from
 * EpubSettingManager. Every tag not listed, such as 6–9 or 18, falls to the ZzimToggler branch.
 */
package app.detail4

import androidx.constraintlayout.widget.ConstraintLayout
import app.content.MonthItemViewModel
import app.databinding.BookListLayoutBindingBase
import app.detail.ActionInvoker
import app.detail.ReviewDeleteAction2
import app.playback.EpubDownloadAction
import app.playback.EpubSession
import app.epub.annotation.EpubViewerViewModel
import app.home2.HomeTabFragment
import app.main.ActivityTabAdapter
import app.badge.ColorSetListener
import app.main.CurationSectionAdapter
import app.main.TabContentAdapter
import app.offline.OfflineActivityAction
import playback.PlaybackController
import app.profile3.ProfileDetailViewModel
import ec.ThemeListFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewDeleteResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.tts.module.WelaaaTTSModule
import review.ReviewRemover
import review.ReviewUpdater
import review.ZzimToggler
import review.ui.ReviewActionHandler
import review.ui.ReviewSpoilerCallback

/**
 * tag 값에 따라 여러 콜백 처리를 나누어 수행하는 함수 객체.
 */
class ResultLambda(private val receiver: Any?, private val tag: Int) : (Any?) -> Any? {
    override fun invoke(resultData: Any?): Any? {
        when (tag) {
            // A null response skips the callback, and a missing like_count is passed as 0.
            0 -> {
                // 리뷰 좋아요 처리 콜백
                val response = resultData as ReviewLikeResponse?
                response?.let { (receiver as ReviewSpoilerCallback).invoke(it.like_count ?: 0) }
            }
            // resultData is ignored here, and the receiver is invoked unconditionally.
            1 -> {
                // 리뷰 신고 콜백
                (receiver as ReviewDeleteAction2).invoke()
            }
            // The delete response only gates the call; none of its fields are read.
            2 -> {
                // 리뷰 삭제 콜백
                val response = resultData as ReviewDeleteResponse?
                response?.let {
                    (receiver as ActionInvoker).invoke()
                }
            }
            // A null review skips ReviewActionHandler.
            3 -> {
                // 리뷰 조회 콜백
                val myReview = resultData as ReviewListType.Review?
                myReview?.let { (receiver as ReviewActionHandler).invoke(it) }
            }
            // resultData is not read.
            4 -> {
                // 멤버십 정보 조회 콜백
                (receiver as OfflineActivityAction).invoke()
            }
            5 -> {
                // TTS 음성 설정 콜백
                val factory = resultData as WelaaaTTSModule
                // Only a CommonTTS type copies its voice into the module's gender; any other type
                // leaves the module as it was, and a null resultData fails the cast.
                when (val type = (receiver as EpubViewerViewModel).currentTtsType()) {
                    is TTSType.CommonTTS -> factory.setGender(type.voice)
                    else -> {}
                }
            }
            // resultData picks the source: true reads monthItem's title and false reads the
            // contents' title. If the value or its title is null, the fixed fallback string is
            // returned.
            10 -> {
                // 타이틀 getValue
                return if (resultData as Boolean) {
                    ((receiver as MonthItemViewModel).monthItem.value as MonthItem?)?.title ?: "오늘의 노바"
                } else {
                    ((receiver as MonthItemViewModel).contents.value as ContentData?)?.title ?: "오늘의 노바"
                }
            }
            // In tags 11 to 16, the receiver is the chosen option and resultData is the current
            // CssSetting. The result of the matching EpubSettingManager call is returned, so
            // swapping the two fails the casts.
            11 -> {
                return EpubSettingManager.withFont(receiver as EpubFont, resultData as CssSetting)
            }
            12 -> {
                return EpubSettingManager.withAlign(receiver as EpubAlign, resultData as CssSetting)
            }
            13 -> {
                return EpubSettingManager.withColorSet(receiver as ViewerColorSet, resultData as CssSetting)
            }
            14 -> {
                return EpubSettingManager.withLineSpacing(receiver as EpubLineSpacing, resultData as CssSetting)
            }
            15 -> {
                return EpubSettingManager.withPageTurningMethod(receiver as ViewerPageTurningMethod, resultData as CssSetting)
            }
            16 -> {
                return EpubSettingManager.withFontSize(receiver as EpubFontSize, resultData as CssSetting)
            }
            17 -> {
                // Null items are submitted as an empty list. scrollToTop is the commit callback,
                // so it runs after the list is applied, and not at all when themeAdapter is null.
                val item = (resultData as ThemeResponse).items
                (receiver as ThemeListFragment).themeAdapter?.submitList(item ?: emptyList()) { receiver.scrollToTop() }
            }
            19 -> {
                val bOfflineDismiss = resultData as Boolean
                (receiver as EpubDownloadAction).invoke(bOfflineDismiss)
                // The download action has already run with the flag. Player info is read here
                // whether or not an EPUB content is current.
                val playerInfo = PlaybackController.instance.getContentsInfo()
                val trackingLogic = TrackingLogic
                // With no current EpubSession content there are no properties, so no
                // Tutorial_same_time event is logged.
                val contentsProperties = EpubSession.currentContent?.let { trackingLogic.getContentsProperties(it) }
                contentsProperties?.let {
                    it.put("audio_con_class", playerInfo.con_class)
                    it.put("audio_content_title", playerInfo.title)
                    it.put("audio_content_code", playerInfo.code)
                    it.put("audio_content_id", playerInfo.id)
                    // A null category list is logged as an empty list.
                    it.put("audio_category_id_list", playerInfo.category_codes ?: arrayListOf<String>())
                    // allowance records the same flag given to the download action.
                    it.put("allowance", bOfflineDismiss)
                    trackingLogic.logAnalyticsLogEvent("Tutorial_same_time", it)
                }
            }
            20 -> {
                val highlight = resultData as Highlight
                (receiver as TabContentAdapter).onHighlightClick.invoke(highlight)
            }
            21 -> {
                val contentData = resultData as ContentData
                val adapter = receiver as CurationSectionAdapter
                // The click is forwarded before any event name is worked out.
                adapter.onContentClick.invoke(contentData)
                val type = adapter.curationType
                type?.let {
                    // With a curation type set, PREVIEW always logs Main_e_preview_curation_click.
                    // Otherwise the current main tab picks the name; for example, the eBook tab
                    // gives Main_e_lab_curation_click.
                    val message = when (it) {
                        Common.FixedCurationType.PREVIEW -> "Main_e_preview_curation_click"
                        else -> when (Pref.currentMainType) {
                            Common.MainTabType.RECOMMEND.camelCase -> "Main_r_lab_curation_click"
                            "eBook" -> "Main_e_lab_curation_click"
                            else -> ""
                        }
                    }
                    val trackingLogic = TrackingLogic
                    val trackingMap = trackingLogic.getContentsProperties(contentData)
                    trackingMap.put("curation_title", adapter.packageData?.title ?: "")
                    // A missing package is logged as -1 under the key esset_id, while the fallback
                    // branch uses the key id.
                    trackingMap.put("esset_id", adapter.packageData?.package_id ?: -1)
                    trackingLogic.logAnalyticsLogEvent(message, trackingMap)
                } ?: run {
                    // Reached when curationType is null.
                    val type2 = Pref.currentMainType
                    // Recommend, eBook, audiobook and klass each map to their own event; any other
                    // tab returns from run without logging.
                    val message = when (type2) {
                        Common.MainTabType.RECOMMEND.camelCase -> "Main_r_curation_click"
                        "eBook" -> "Main_e_curation_click"
                        "audiobook" -> "Main_a_curation_click"
                        "klass" -> "Main_c_curation_click"
                        else -> return@run
                    }
                    val trackingLogic = TrackingLogic
                    val trackingMap = trackingLogic.getContentsProperties(contentData)
                    // The tab is logged lowercased, so eBook becomes ebook.
                    trackingMap.put("tab_type", Pref.currentMainType.lowercase())
                    trackingMap.put("curation_title", adapter.packageData?.title ?: "")
                    trackingMap.put("id", adapter.packageData?.package_id ?: -1)
                    trackingLogic.logAnalyticsLogEvent(message, trackingMap)
                }
            }
            22 -> {
                // The fragment cast allows null, in which case no content is opened.
                val contentData = resultData as ContentData
                ((receiver as app.main.PersonalizeSectionAdapter).h as HomeTabFragment?)?.openContent(contentData)
            }
            23 -> {
                (receiver as BookListLayoutBindingBase).recyclerViewContents.let {
                    // resultData is the new height in pixels, as LayoutParams expects. Reassigning
                    // layoutParams makes the view request a new layout, so changing params alone
                    // would not resize it.
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.height = resultData as Int
                    it.layoutParams = params
                }
            }
            24 -> {
                // A null homeFragment skips opening.
                val contentData = resultData as ContentData
                (receiver as ActivityTabAdapter).homeFragment?.openContent(contentData)
            }
            // hostFragment is cast to HomeTabFragment, and null skips opening.
            25 -> {
                val contentData = resultData as ContentData
                ((receiver as ColorSetListener).hostFragment as HomeTabFragment?)?.openContent(contentData)
            }
            26 -> {
                // A null response leaves commentsMutable unchanged.
                val response = resultData as ReviewResponse?
                response?.let { (receiver as ProfileDetailViewModel).commentsMutable.setValue(it) }
            }
            // Same shape as tag 1, but for ReviewRemover.
            27 -> {
                (receiver as ReviewRemover).invoke()
            }
            28 -> {
                // As in tag 0, a null response is skipped and a missing like_count becomes 0.
                val response = resultData as ReviewLikeResponse?
                response?.let { (receiver as ReviewUpdater).invoke(it.like_count ?: 0) }
            }
            else -> {
                (receiver as ZzimToggler).invoke()
            }
        }
        // Every branch reaches this line except 10 to 16, which return their own value above.
        return Unit
    }
}
