/*
 * Ties the font box to the view model's font list: each emitted list toggles the delete button,
 * active when any font is marked deleted, and is submitted to the font adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.extensions.getColor
import kr.co.quasanex.youngkangapp.R
class FontBoxLifecycleCollector(private val fragment: EpubLookSettingFragment) {
    /* 폰트 삭제 버튼 활성화 비활성화 */
    suspend fun collect(state: Lifecycle.State) {
        // Suspends the caller; repeatOnLifecycle cancels collection below state and restarts it
        // each time the lifecycle reaches state again.
        fragment.repeatOnLifecycle(state) {
            launch {
                fragment.epubLookSettingFragmentViewModel.fonts.collectLatest {
                    fragment.bind {
                        val color = if (it.any { it.isDeleted }) R.color.activeText else R.color.inactiveText
                        deleteFontButton.isEnabled = it.any { it.isDeleted }
                        deleteFontButton.setTextColor(fragment.getColor(color))
                    }
                    //폰트 리스트에 데이터 설정
                    fragment.fontAdapter.submitList(it)
                }
            }
        }
    }
}
