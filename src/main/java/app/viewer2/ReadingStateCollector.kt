/*
 * For each chapter list, replaces the adapter items with a mutable copy, jumps to chapterPosition,
 * waits 200 ms, then smooth-scrolls chapterOffsetCount rows of 50dp each.
 */
package app.viewer2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

suspend fun ViewerSettingFragment.collectReadingState(fragment: ViewerSettingFragment) {
    viewModel.chapterList.collectLatest { list ->
        fragment.chapterAdapter.apply {
            items = list.toMutableList()
            notifyDataSetChanged()
        }

        binding!!.recyclerView.scrollToPosition(viewModel.chapterPosition)
        // 스크롤 상태 갱신 후 스크롤
        delay(200)
        // collectLatest cancels this delay and scroll if a newer list arrives first; for example,
        // an offset of 3 scrolls by dp2px(50f) × 3 pixels.
        binding!!.recyclerView.smoothScrollBy(0, viewModel.chapterOffsetCount * DPIUtil.shared.dp2px(50f).toInt())
    }
}
