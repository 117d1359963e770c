/*
 * Share sheet for a content detail screen. When its view is created, it logs a share-attempt
 * event, builds the share text for the content type, and wires five rows and an icon to their
 * handlers. The four ShareOptionClickListener rows and the rowB ActionCallback all receive the
 * same tracking map, so a key one of them adds is seen by the others. ShareOptionClickListener
 * reads buildWebUrl and contentUrl back from this fragment.
 */
package app.detail3

import android.os.Bundle
import android.view.View
import app.databinding.MenuBaseBinding
import app.dispatch3.ActionCallback
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.navigation.BaseFragment
import app.ui.actions.ClickActionDispatcher
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

// 상세 화면 컨텐츠 공유 시트 화면
class ContentDetailFragment(
    val hostFragment: BaseFragment,
    val contentData: APIDetailContent.DetailData,
    val contentType: Common.ContentType
) : BaseDialogFragment<MenuBaseBinding>(R.layout.bottom_sheet_content_share) {

    /**
     * Assigned in onViewCreated and sent by ShareOptionClickListener mode 2. Reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var contentUrl: String

    override fun getDialogWidth(): Int {
        if (Common.isTablet(requireContext())) {
            return DPIUtil.shared.dp2px(480F).toInt()
        }
        return -1
    }

    /**
     * Builds the public web page for the content; for example, klass with id 42 gives WEB_URL +
     * "video/detail/42". The audiobook URL ends in an audioId query, so callers append appRedirect
     * with & instead of ?. webNovel and other types fall back to the ebook path.
     */
    fun buildWebUrl() : String {
        return when (contentType) {
            Common.ContentType.eBook -> "${Common.WEB_URL}ebook/detail/${contentData.id}"
            Common.ContentType.audiobook -> "${Common.WEB_URL}audio/detail?audioId=${contentData.id}"
            Common.ContentType.klass -> "${Common.WEB_URL}video/detail/${contentData.id}"
            else -> {
                "${Common.WEB_URL}ebook/detail/${contentData.id}"
            }
        }
    }

    /**
     * This must run before any share row is tapped, because it assigns contentUrl and installs
     * every listener. rowC shares to KakaoTalk (mode 0), rowA to Facebook (mode 1), rowD through
     * the system chooser (mode 2) and rowE to the clipboard (mode 3).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The startsWith check is case-sensitive: cid "b10" gives con_class 2, while "B10", "e10"
        // or null give 1.
        super.onViewCreated(view, savedInstanceState)

        // 트래킹 파라미터
        val params = linkedMapOf<String, Any?>(
            "content_id" to contentData.id
            , "content_code" to contentData.cid
            , "title" to contentData.title
            , "con_class" to contentData.cid.let { cid ->
                // cid 가 "b" 로 시작하는 경우 2, 그 외 1
                if (cid != null && cid.startsWith("b", ignoreCase = false)) 2 else 1
            }
        )
        // eBook sheets log under their own event names, both here and for each channel click in
        // ShareOptionClickListener.
        val eventName = if (contentType == Common.ContentType.eBook) {
            "Detail_e_share_try_click"
        } else "Detail_share_try_click"

        TrackingLogic.logAnalyticsLogEvent(
            eventName,
            params,
            true
        )
        // 채널 초기화.
        contentUrl = when (contentType) {
            // Each share text fills its string resource with the title, teacher name, copy and id,
            // in that order.
            Common.ContentType.eBook -> {
                getString(
                    R.string.ebook_content_share_url,
                    contentData.title,
                    contentData.teacher?.name,
                    contentData.copy,
                    contentData.id.toString()
                )
            }
            Common.ContentType.audiobook, Common.ContentType.webNovel -> {
                getString(
                    R.string.audio_content_share_url,
                    contentData.title,
                    contentData.teacher?.name,
                    contentData.copy,
                    contentData.id.toString()
                )
            }
            Common.ContentType.klass -> {
                getString(
                    R.string.video_content_share_url,
                    contentData.title,
                    contentData.teacher?.name,
                    contentData.copy,
                    contentData.id.toString()
                )
            }
            else -> {
                // Any other content type throws here, so this sheet can only be opened for eBook,
                // audiobook, webNovel or klass content.
                throw NoWhenBranchMatchedException()
            }
        }

        (binding!! as MenuBaseBinding).rowC.setOnClickListener(ShareOptionClickListener(this, params, 0))

        // with(BindingUtils) brings BindingUtils into scope, so its setOneClickListener extension
        // can be called on rowB.
        with(BindingUtils) {
            (binding!! as MenuBaseBinding).rowB.setOneClickListener(
                action = ActionCallback(4, this@ContentDetailFragment, params)
            )
        }

        (binding!! as MenuBaseBinding).rowA.setOnClickListener(ShareOptionClickListener(this, params, 1))

        (binding!! as MenuBaseBinding).rowD.setOnClickListener(ShareOptionClickListener(this, params, 2))

        (binding!! as MenuBaseBinding).icon.setOnClickListener(ClickActionDispatcher(this, 15))

        (binding!! as MenuBaseBinding).rowE.setOnClickListener(ShareOptionClickListener(this, params, 3))

    }
}
