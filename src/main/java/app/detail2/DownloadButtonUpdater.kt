/*
 * Runs as a () -> Unit that syncs one clip row's loading animation and download button with the
 * download manager and the adapter. The animation is shown while the manager holds the clip and
 * starts playing once the clip heads the metadata or DRM queue. The button's background,
 * visibility and accessibility text depend on isOpen, the clip status, whether the adapter already
 * lists the clip, and the detail data.
 */
package app.detail2

import app.detail2.ClipListAdapter as ClipAdapter
import android.view.View
import app.databinding.ChartScreenBinding
import app.download.core.DownloadManager2
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip

// 다운로드 진행 애니메이션과 다운로드 버튼의 표시 상태, 배경, 접근성 문구를 갱신한다.
class DownloadButtonUpdater(private val owner: ClipAdapter, private val binding: ChartScreenBinding,
                            private val clip: APIContentsClip.Clip,private val isOpen: Boolean) : () -> Unit {

    override fun invoke() {
        val a = binding
        val view = a.loadingAnimation
        val dm = DownloadManager2.instance

        val fn = clip
        view.visibility = if (dm.containsCode(fn.clip_code ?: "")) View.VISIBLE else View.GONE
        var id = fn.clip_code
        if (id == null) {
            id = ""
        }
        // Only the head of each queue counts; a null clip code is compared as an empty string.
        val first3 = dm.metadataQueue.firstOrNull() == id
        val first4 = dm.drmQueue.firstOrNull() == id
        val loadingAnimation = a.loadingAnimation
        // Checking isAnimating keeps an already running animation from restarting on each rebind.
        if ((first3 || first4) && !loadingAnimation.isAnimating) {
            loadingAnimation.playAnimation()
        }

        // Three backgrounds: open and already listed, open and not listed, and every other case.
        val download = if (isOpen && fn.status == Common.ClipStatusType.OPEN) {
            if (owner.containsItem(fn.clip_code ?: "")) {
                2131232211
            } else {
                2131232213
            }
        } else {
            2131232212
        }

        val btnDownload = a.imageThree
        var visibility = View.GONE
        val status = fn.status
        val openType = Common.ClipStatusType.OPEN
        if (status == openType || fn.status == Common.ClipStatusType.LOCK || fn.status == Common.ClipStatusType.TOMORROW) {
            // The button stays hidden while the loading animation is shown, so the two never
            // appear together.
            if (loadingAnimation.visibility != View.VISIBLE) {
                val detailData = owner.detailData
                if (detailData != null && !detailData.is_coming_soon) {
                    // When isOpen is false the button shows only if the detail's play_all_status
                    // is ONLY_FREE.
                    when (isOpen) {
                        true -> visibility = View.VISIBLE
                        false -> if (owner.detailData?.play_all_status == Common.ButtonType.ONLY_FREE) {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        btnDownload.visibility = visibility
        btnDownload.setBackgroundResource(download)
        // Only an open clip the adapter already lists gets the first message; every other case
        // gets the second.
        val msg: String = if (isOpen && fn.status == openType) {
            if (owner.containsItem(fn.clip_code ?: "")) {
                owner.context.getString(2131886960)
            } else {
                owner.context.getString(2131886984)
            }
        } else {
            owner.context.getString(2131886984)
        }
        AccessibilityHelper.initAccessibilityTypeButton(btnDownload, msg)
    }
}
