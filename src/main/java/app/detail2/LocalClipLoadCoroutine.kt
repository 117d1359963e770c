package app.detail2

import app.detail2.ClipListAdapter as ClipAdapter
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

/**
 * 저장된 클립을 콘텐츠별로 묶어 콘텐츠 코드 목록과 전체 클립 수를 어댑터에 저장한다.
 */
class LocalClipLoadCoroutine(private val owner: ClipAdapter) {
    /**
     * Fills the counts used by the download limit check: distinct content codes and the total
     * number of saved clips.
     */
    suspend fun do_load() {
        val allClipList: List<LocalClip> = TotalLocalUseCase.getLocalClipAllList.invoke()
        val map = allClipList.groupBy { it.contentCode }
        // The set is replaced outright, so codes added earlier by clicks are discarded on reload.
        owner.selectedIds = map.keys.toMutableSet()
        owner.pendingIndex = allClipList.size
    }
}
