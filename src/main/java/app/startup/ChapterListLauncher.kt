/*
 * Keeps the chapter list in step with the view model: each emitted list replaces the adapter's
 * items, checks the current chapter and section, jumps to the chapter row, and after a short wait
 * scrolls further toward the section.
 */
package app.startup

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ChapterListLauncher(private val fragment: TableOfContentsSheet) {
    suspend fun collectChapterList(){
        // collectLatest cancels an unfinished block when a newer list arrives, so a stale delayed
        // scroll is never run.
        fragment.viewModel.contentsItems.collectLatest { chapterList ->
            fragment.adapter.items = ArrayList(chapterList)
            fragment.adapter.notifyDataSetChanged()
            val currentChapterIndex = fragment.viewModel.currentChapterIndex
            val currentSectionIndex = fragment.viewModel.currentSectionIndex
            fragment.adapter.toggleChecked(currentChapterIndex, currentSectionIndex)
            // 챕터 리스트의 index 위치로 즉시 이동
            fragment.binding.recyclerView.scrollToPosition(currentChapterIndex)
            // 현재 Section Index의 위치로 이동
            delay(200L)
            // Each section is taken as 50dp: section 3 scrolls 150dp, converted to pixels; the
            // index is reread after the delay.
            fragment.binding.recyclerView.smoothScrollBy(0, fragment.viewModel.currentSectionIndex * DPIUtil.shared.dp2px(50f).toInt())
        }
    }

}
