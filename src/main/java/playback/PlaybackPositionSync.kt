package playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class PlaybackPositionSync(val owner: PlayerErrorHandler, val playWhenReady: Boolean) : suspend (CoroutineScope) -> Unit {

    /**
     * The position is saved before the player is rebuilt because rebuilding resets it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val pc = PlaybackController.instance
        // 1단계 : 현재 위치 백업
        val savedPosition = pc.player?.currentPosition ?: 0L

        // 2단계 : 플레이어 재초기화
        pc.preparePlayer(false)

        // 3단계 : 백업된 위치 복원
        pc.player?.seekTo(savedPosition)

        // 4단계 : 재생 의도 복원
        delay(500.milliseconds)

        // null safe 처리
        pc.player?.setPlayWhenReady(playWhenReady)
    }
}
