/*
 * Mirrors each emitted font size onto the seek bar, whose progress is the size minus 12, so a size
 * of 12 gives progress 0.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

suspend fun bindFontSizeProgress(
    shareFragment: ShareByImageFragment
) {
    shareFragment.viewModel.fontSize.collectLatest {
        shareFragment.bind {
            fontSizeSeekBar.progress =
                it.toInt() - 12
        }
    }
}
