package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 현재 태그 인덱스를 구해 VM 쪽으로 인덱스 데이터를 넘기는 코루틴 launch
 *
 */
internal fun CoroutineScope.launchCheckCurrentTagIndex(epubFragment: EpubFragment) = launch {
    // Runs the check as a child of this scope, so it is cancelled together with the scope.
    epubFragment.checkCurrentTagIndexBody()
}
