/*
 * Keeps the show-date checkbox matched to the view model's isShowDate value, collecting only while
 * the view lifecycle is at least the given state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 날짜 출력하기/출력하지 않기 체크 상태 바인딩
 */
private fun ShareByImageFragment.bindDate(state: Lifecycle.State){
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(state) {
            launch {
                viewModel.isShowDate.collectLatest { data ->
                    bind {
                        // Values flow only from the view model to the checkbox here; nothing in
                        // this block writes back.
                        checkShowDate.isChecked = data
                    }
                }
            }
        }
    }
}
