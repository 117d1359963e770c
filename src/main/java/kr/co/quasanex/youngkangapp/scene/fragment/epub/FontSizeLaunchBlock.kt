/*
 * Starts two coroutines in the caller's scope, one for bindFontSizeCollector and one for
 * bindFontSizeProgress, so neither waits on the other; run returns right after launching both.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.scene.fragment.epub.bindFontSizeCollector as collectFontSize1
import kr.co.quasanex.youngkangapp.scene.fragment.epub.bindFontSizeProgress as collectFontSize2

class FontSizeLaunchBlock(private val shareFragment: ShareByImageFragment) {
    suspend fun run(scope: CoroutineScope) {
        scope.launch {
            collectFontSize1(shareFragment)
        }

        scope.launch {
            collectFontSize2(shareFragment)
        }
    }
}
