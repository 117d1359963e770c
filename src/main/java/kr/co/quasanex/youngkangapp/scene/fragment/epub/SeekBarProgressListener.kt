/*
 * Connects the seek bar to the epub pager. Each progress change updates the progress text. A touch
 * start releases the fragment's bar-visibility job. On release, the progress is mapped to a page
 * and the pager jumps there.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.widget.SeekBar

class SeekBarProgressListener(private val fragment: EpubMainFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == null) return
        fragment.bindTextProgress(seekBar.progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.releaseBarVisibleJob()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return

        val progress = seekBar.progress
        // The progress is mapped to a page index with getFloorPosition. The index and the raw
        // progress are stored before the pager is rebound with the page count.
        val position = fragment.epubViewerViewModel.getFloorPosition(progress)
        fragment.epubViewerViewModel.setPercent(position, progress)
        fragment.bindEpubViewPager(fragment.epubViewerViewModel.pagesSize)
        // Speech stops before the pager jumps without animation to the chosen page.
        fragment.epubViewerViewModel.ttsManager.stop()
        fragment._binding?.viewPager?.setCurrentItem(position, false)
        fragment.bindTextProgress(progress)
    }

}
