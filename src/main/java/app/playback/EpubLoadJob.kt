package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun EpubLoadJob(
    service: TtsSessionHelper,
    scope: CoroutineScope
) {
    // 페이지 인덱스가 바뀔 때마다 해당 페이지를 불러옵니다
    service.pageManager.pageIndexFlow.collectLatest { index ->
        EpubPageLoadJob(service, scope, index)
    }
}
