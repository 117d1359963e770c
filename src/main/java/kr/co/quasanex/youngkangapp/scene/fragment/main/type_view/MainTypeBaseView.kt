/*
 * Base for a main-screen section view. Subclasses receive their section through setData, are given
 * the hosting fragment and tab, and route clicks through onDetail or onSectionDetail.
 * onSectionDetail chooses the content type (the view's own, or the one named by curation package
 * data), logs curation clicks and hands off to MainType.moveSectionDetail. The Requestable members
 * track no requests, and the lifecycle hooks are empty for subclasses to override.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

abstract class MainTypeBaseView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var contentType: Common.ContentType?,
    var mainType: MainType
) : FrameLayout(context, attrs, defStyleAttr), Requestable {
    var sectionInfo: SectionInfo? = null
    var fragment: WelaaaBaseFragment? = null
    var mainSelectedTabType: Common.MainTabType? = null

    /** The property setters called by name, as the Kotlin callers write them (other JVM names). */
    @JvmName("setFragmentValue") fun setFragment(value: WelaaaBaseFragment?) { fragment = value }
    @JvmName("setMainSelectedTabTypeValue") fun setMainSelectedTabType(value: Common.MainTabType?) { mainSelectedTabType = value }
    @JvmName("setContentTypeValue") fun setContentType(value: Common.ContentType?) { contentType = value }

    open fun onResume() {

    }

    open fun onPause() {

    }

    /**
     * onSectionDetail reads the sectionInfo stored here, so an override that skips super leaves it
     * null or stale.
     */
    open fun setData(data: SectionInfo) {
        sectionInfo = data
    }

    open fun onClear() {

    }

    // 상세 이동
    fun onDetail(id: Int, type: Common.ContentType?) {
        // Nothing is pushed when either type or fragment is null.
        type?.let {ct ->
            fragment?.pushFragment(DetailFragment(id, ct))
        }
    }

    /**
     * 데이터를 분석해서 상세이동 하는 분기
     * MainType : 인덱스 분류, ContentType : 웹소설 분류
     */
    fun onSectionDetail() {
        // 웹소설 이달의 책: 메인 노출이 꺼져 있으면 이동하지 않음
        if(contentType == Common.ContentType.webNovel && mainType == MainType.TYPE_MONTH) {
            val category = (sectionInfo?.sectionData as APIContentsAuiobooksBotm.Response).category
            // Only an explicit false stops the move; a null category or a null show_main lets it
            // proceed.
            if(category?.show_main == false) return
        }

        // 큐레이션 상세이동 로직
        if(sectionInfo?.sectionData !is APIMainCurationList.PackageData) {
            mainType.moveSectionDetail(fragment, contentType)
        } else {
            val type = try {
                // content_type must match an enum constant name exactly; any failure, such as an
                // unknown name, falls back to audiobook, which then selects the Main_a_ events.
                Common.ContentType.valueOf((sectionInfo?.sectionData as APIMainCurationList.PackageData).content_type)
            } catch (e: Exception) {
                Common.ContentType.audiobook
            }

            val trackType = if(type == Common.ContentType.audiobook) "Main_a_curation_click" else "Main_c_curation_click"
            val data = sectionInfo?.sectionData as APIMainCurationList.PackageData

            // The section counts as top when its position equals TYPE_AGE_CURATION's ordinal,
            // currently 9; any other position is logged as bottom.
            val isTopCuration = sectionInfo?.sectionPosition == MainType.TYPE_AGE_CURATION.ordinal

            TrackingLogic.logAnalyticsLogEvent(trackType, mapOf(
                Pair("curation_id", data.curation_id.toString()), Pair("curation_title", data.title), Pair("tap_type", data.content_type), Pair("position", if(isTopCuration) "top" else "bottom")
            ))
            // The package id is passed as text (42 becomes "42"), together with the parsed type
            // rather than the view's own contentType.
            mainType.moveSectionDetail(fragment, type, (sectionInfo?.sectionData as APIMainCurationList.PackageData).package_id.toString())
        }
    }

    override fun requestCancelAll() {
    }

    /**
     * Returns a new empty list on each call, and the add and remove methods leave nothing to
     * track.
     */
    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return arrayListOf()
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {

    }
}
