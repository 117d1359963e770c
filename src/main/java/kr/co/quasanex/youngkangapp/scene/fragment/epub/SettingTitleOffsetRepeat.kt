/*
 * Reruns the title offset pass each time the fragment's lifecycle reaches the given state,
 * suspending until the lifecycle is destroyed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 타이틀별 위치 구하기
 */
internal suspend fun EpubFragment.settingTitleOffsetRepeat(state: Lifecycle.State) {
    repeatOnLifecycle(state) {
        settingTitleOffsetBlock()
    }
}
