package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 책갈피 offset 리스트를 관찰하는 코루틴 launch
 *
 */
internal fun CoroutineScope.launchBookMarkOffsetList(epubFragment: EpubFragment) = launch {
    // Runs the collection as a child of this scope, so it stops when the scope is cancelled.
    epubFragment.getBookMarkOffsetListBody()
}
