/*
 * Keeps the category list in sync with stringKey2 while the fragment is at least STARTED,
 * redrawing every row on each emission.
 */
package app.viewer2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ViewerSettingFragment.collectWhileStarted(fragment: ViewerSettingFragment) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // 선택된 카테고리 항목
        viewModel.settingsHolder.stringKey2.collect {
            fragment.categoryAdapter.notifyDataSetChanged()
        }
    }
}
