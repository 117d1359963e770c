package app.drm.download

import app.playback.DelayedPlayAction
import app.download.core.DeleteClipCoroutine
import app.download.core.WvEventListener
import com.doverunner.widevine.sdk.DrWvSDK
import com.doverunner.widevine.model.ContentData
import com.doverunner.widevine.model.DrWvEventListener
import errors.ErrorInfo
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import playback.ErrorLogger

/**
 * DRM 이벤트 리스너들에게 이벤트를 전송하는 헬퍼 클래스.
 * 등록된 리스너 목록을 관리하고, 다운로드 중지 이벤트를
 * 모든 등록된 리스너에게 알린다.
 */
class DrmEventNotifier {

    companion object {
        @JvmField
        var instance: DrmEventNotifier? = null

        @JvmField
        val companion = DownloadRegistryCompanion()
    }

    var payload: Any? = null

    val listeners = CopyOnWriteArrayList<DrWvEventListener>()

    /**
     * 다운로드 중지 이벤트를 등록된 모든 리스너에게 전송.
     *
     * @param contentData 콘텐츠 데이터
     * @param error 에러 정보 (nullable)
     */
    fun notifyDownloadStopped(contentData: ContentData, error: ErrorInfo?) {
        // CopyOnWriteArrayList lets listeners be added or removed while this loop runs without a
        // concurrent-modification failure.
        for (item in listeners) {
            // The cast throws if any registered listener is not a WvEventListener.
            val listener = item as WvEventListener

            // SDK 이벤트 리스너 제거
            DrWvSDK.removeWvEventListener(listener.service.wvEventListener)

            // 라이선스 경로 관련 에러는 이 리스너의 후속 처리를 건너뛴다.
            if (error != null) {
                val message = error.errorMessage
                // For licenseCipherPath errors only the SDK listener is removed. The delay, log,
                // cleanup, broadcast and queue steps are skipped for that listener.
                if (message != null && message.contains("licenseCipherPath", ignoreCase = false)) {
                    continue
                }
            }

            // 재생 데이터에서 클립 코드 추출
            val clipData = listener.playClipData ?: continue
            val clipCode = clipData.meta?.clip_code ?: continue

            // 500ms 후 지연 작업 실행
            WelaaaScope.onMainDelay(500L, DelayedPlayAction(error, 25))

            // 에러 로그 기록
            if (error != null) {
                ErrorLogger.logErrorWithMessage(clipCode, error)
            }

            // 클립 정리 작업 실행
            try {
                // A launch failure is logged so the broadcast and queue processing still run for
                // this clip.
                listener.service.getScope().launch(block = DeleteClipCoroutine(listener.service, clipCode, null))
            } catch (e: Exception) {
                BindingUtils.printErrorMessage(e)
            }

            // 취소 브로드캐스트 전송
            DownloadService.Companion.sendCancelBroadcast(listener.service, error, clipCode)

            // 다운로드 큐 처리
            listener.service.processQueue()
        }
    }
}
