/*
 * Starts fourteen sibling coroutines in the caller's scope, each collecting one of the fragment's
 * view model flows, either inline or through a numbered observer block, so cancelling that scope
 * stops all of them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * `observeViewLifecycle` 에서 실행되는 14개 관찰자 블록.
 *
 * 각 블록은 별도 `launch {}` 코루틴으로 병렬 실행된다.
 */
internal fun CoroutineScope.observeViewLifecycleChildren(fragment: EpubMainFragment) {
    launch { fragment.observeViewLifecycleBlock1() }
    launch { fragment.observeViewLifecycleBlock2() }
    launch { fragment.observeViewLifecycleBlock3() }
    launch { fragment.observeViewLifecycleBlock4() }
    // Only the fifth block runs on Dispatchers.Default; the others inherit the calling scope's
    // dispatcher.
    launch(Dispatchers.Default) { fragment.observeViewLifecycleBlock5() }
    launch { fragment.observeViewLifecycleBlock6() }
    launch { fragment.observeViewLifecycleBlock7() }
    // 페이지 넘김 방식 변경 시 ViewPager/제스처 방향 갱신
    launch {
        // Each emitted method reorients the ViewPager first, then the gesture listener.
        fragment.epubViewerViewModel.settingManager.pageTuringMethod.collectLatest { newMethod ->
            fragment.changeViewPagerOrientation(newMethod)
            fragment.changeEpubGestureListenerOrientation(newMethod)
        }
    }
    // 북마크 상태
    launch {
        fragment.epubViewerViewModel.bookmark.collectLatest { isMeBookPage ->
            fragment.bind { binding ->
                binding.ivBookMarkIcon.isSelected = isMeBookPage
                // The icon stays hidden in preview mode, whatever the bookmark value.
                binding.ivBookMarkIcon.isVisible = !fragment.epubViewerViewModel.isPreview
                // Reads the nullable _binding directly, so lvEpub is skipped if the binding is
                // gone.
                fragment._binding?.lvEpub?.isVisible = isMeBookPage
                binding.ivBookMarkMenu.isSelected = isMeBookPage
            }
        }
    }
    launch { fragment.observeViewLifecycleBlock10() }
    launch { fragment.observeViewLifecycleBlock11() }
    launch { fragment.observeViewLifecycleBlock12() }
    launch { fragment.observeViewLifecycleBlock13() }
    launch { fragment.observeViewLifecycleBlock14() }
}
