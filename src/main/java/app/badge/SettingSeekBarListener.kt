/*
 * Listener for one of three spacing seek bars, chosen by axis at construction. Progress changes
 * made from code are written to the setting manager immediately, while user drags are written only
 * once, in onStopTrackingTouch, so dragging does not push a setting for every step. In both cases
 * onProgressChanged refreshes the visible value text and the accessibility description, so the
 * number a screen reader speaks follows the bar.
 */
package app.badge

import android.widget.SeekBar
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing

// Seek bar listener for line spacing (0), side margin (1) and top/bottom margin (any other value).
class SettingSeekBarListener(
    val settingsFragment: EpubSettingsFragment,
    val axis: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (axis) {
            0 -> {
                val fragment = settingsFragment
                // fromUser is false for progress set from code, so those changes are saved right
                // away.
                if (!fromUser) {
                    val settingViewModel = fragment.viewModel
                    val s = progress.toString()
                    val sb = StringBuilder()
                    sb.append("lineSpacing")
                    sb.append(s)
                    // The key joins a prefix and the progress, so progress 3 yields "lineSpacing3"
                    // with value 3.
                    val spacing = EpubLineSpacing(sb.toString(), progress)
                    val epubSettingManager = settingViewModel.epubSettingManager
                    epubSettingManager.setLineSpacing(spacing)
                }
                // binding!! assumes the fragment's view is alive whenever the bar reports a
                // change.
                val valueBinding = fragment.binding!!
                valueBinding.valueView.text = progress.toString()
                val labelBinding = fragment.binding!!
                // The description reads as the localized label, a comma and the number, for
                // example "<label>, 12".
                val s = "${fragment.getString(R.string.av_label_line_spacing)}, $progress"
                labelBinding.titleView.contentDescription = s
            }
            1 -> {
                val fragment = settingsFragment
                if (!fromUser) {
                    fragment.viewModel.epubSettingManager.setSideMargin(progress)
                }
                val valueBinding = fragment.binding!!
                // Axis 1 shows its value in minLabel and describes it on maxLabel; the else branch
                // uses hintLabel and unitLabel the same way.
                valueBinding.minLabel.text = progress.toString()
                val labelBinding = fragment.binding!!
                val s = "${fragment.getString(R.string.av_label_side_margin)}, $progress"
                labelBinding.maxLabel.contentDescription = s
            }
            else -> {
                val fragment = settingsFragment
                if (!fromUser) {
                    fragment.viewModel.epubSettingManager.setTopBottomMargin(progress)
                }
                val valueBinding = fragment.binding!!
                valueBinding.hintLabel.text = progress.toString()
                val labelBinding = fragment.binding!!
                val s = "${fragment.getString(R.string.av_label_top_bottom_margin)}, $progress"
                labelBinding.unitLabel.contentDescription = s
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        val current = axis
    }

    /**
     * Commits the final position for user drags, which onProgressChanged skipped.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        when (axis) {
            0 -> {
                val settingViewModel = settingsFragment.viewModel
                // A null bar falls back to progress 0.
                val progress = bar?.progress ?: 0
                val s = bar?.progress.toString()
                val sb = StringBuilder()
                sb.append("lineSpacing")
                sb.append(s)
                val spacing = EpubLineSpacing(sb.toString(), progress)
                val epubSettingManager = settingViewModel.epubSettingManager
                epubSettingManager.setLineSpacing(spacing)
            }
            1 -> {
                val settingViewModel = settingsFragment.viewModel
                val progress = bar?.progress ?: 0
                settingViewModel.epubSettingManager.setSideMargin(progress)
            }
            else -> {
                val settingViewModel = settingsFragment.viewModel
                val progress = bar?.progress ?: 0
                settingViewModel.epubSettingManager.setTopBottomMargin(progress)
            }
        }
    }

    private fun handleSeekEnd(bar: SeekBar) {}
    private fun handleSeekReset(bar: SeekBar) {}
    private fun handleSeekStart(bar: SeekBar) {}
}
