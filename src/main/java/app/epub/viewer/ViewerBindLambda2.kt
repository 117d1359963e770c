package app.epub.viewer

import app.epub.viewer.SeekBarChangeListener as SeekBarHandler
import app.epub.viewer.ViewerTouchListener2

import android.view.View
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding

// kind 0 sets up the seek bar, any other value jumps to the page and hides the controls
class ViewerBindLambda2(
    private val fragment: EpubViewerFragment,
    private val position: Int,
    private val kind: Int
) : (ViewerLayoutBinding) -> Unit {

    override fun invoke(binding: ViewerLayoutBinding) {
        when (kind) {
            0 -> with(binding) {
                seekBar.run {
                    // position is used as the seek bar maximum for kind 0 and as the target page
                    // for any other kind.
                    contentDescription = fragment.getString(2131886999) + ", " + fragment.getString(2131887121)
                    setOnTouchListener(ViewerTouchListener2(fragment, this))
                    max = position
                    setOnSeekBarChangeListener(SeekBarHandler(fragment, 0))
                }
            }
            else -> setupSeekBarAndPager(position, binding)
        }
    }

    private fun setupSeekBarAndPager(position: Int, binding: ViewerLayoutBinding) = with(binding) {
        // The current page number is set to position, the page the pager moves to.
        fragment.viewModel.currentPage = position
        // false jumps to the page with no scroll animation.
        viewPager.setCurrentItem(position, false)
        linearLayoutBottom.visibility = View.GONE
        constraintLayoutTopBar.visibility = View.GONE
        cardViewController.visibility = View.GONE
        // The notice is shown only when TTS can play, even while the other controls are hidden.
        constraintLayoutNoticeParent.visibility = if (fragment.canPlayTts()) View.VISIBLE else View.GONE
    }

}
