/*
 * Sends the seek bar's value to the view model as a font size only when the user lifts their
 * finger, so dragging causes no updates.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.widget.SeekBar

class BindFontSizeSeekBarListener(
    private val shareFragment: ShareByImageFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Progress 4 becomes 16f, and a null seek bar also falls back to 16f.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        shareFragment.viewModel.setFontSize(
            (seekBar?.progress?.plus(
                12
            ))?.toFloat() ?: 16f
        )
    }
}
