/*
 * Stores a clip's last play position and, when offline, adds the played span to its cumulative
 * duration.
 */
package kr.co.quasanex.youngkangapp.offline

import playback.PlayEvent
import app.util.AppUtil

internal suspend fun OffLineManager.updateClipPlayHistory(
    endPosition: Long,
    startPosition: Long,
    type: PlayEvent?,
    clipCode: String
) {
    // 재생 중/종료 이벤트가 아니거나 재생 구간이 비정상이면 0으로 처리
    var duration: Long = endPosition - startPosition
    // Only ING or END events with a span of 0 to 192000 count, so start 10000 and end 25000 add
    // 15000, while other or null events add 0.
    if (listOf(PlayEvent.ING, PlayEvent.END).contains(type).not()
        || duration < 0
        || duration > 192000.0
    ) {
        duration = 0
    }
    // Clips with no stored history are left untouched, and online the cumulative total is written
    // as 0.
    totalLocalUseCase.getLocalClipPlayHistoryUseCase.invoke(clipCode)?.let {
        totalLocalUseCase.updateLocalClipPlayHistoryUseCase.invoke(
            clipCode = it.clip_code,
            playPosition = endPosition,
            cumulativeDuration = if (AppUtil.isOfflineMode()) (it.cumulative_duration?.plus(duration) ?: 0L) else 0L,
            lastPlayTimeUtc = System.currentTimeMillis()
        )
    }
}
