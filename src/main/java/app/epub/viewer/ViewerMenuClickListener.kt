/*
 * Handles taps on viewer menu controls in three groups, with the group and the choice fixed by
 * type. Types 0 and 1 reset the web view's text zoom and set the share ratio, and types 2 to 4 set
 * text alignment. Type 5 or any other value sets the frame style. In each group the chosen control
 * is coloured gray50 and the others gray90, and the choice is stored through the view model or
 * ShareSettingsStoreProvider.
 */
package app.epub.viewer

import android.content.res.ColorStateList
import android.view.View
import app.databinding.EpubViewerBaseBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.getColor
import app.playback.ShareSettingsStoreProvider

class ViewerMenuClickListener(private val fragment:ViewerFragment, private val binding:EpubViewerBaseBinding, private val type:Int):View.OnClickListener {

    /**
     * The clicked view is not read, so the outcome depends only on type.
     */
    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                // A null web view or settings skips the zoom reset, but the colours and ratio
                // still change.
                fragment.webView?.settings?.textZoom = 100
                // Type 0 marks timeText as active and stores 1:1, while type 1 swaps the two
                // colours and stores 3:4.
                binding.timeText.setTextColor(fragment.getColor(R.color.gray50))
                binding.sizeText.setTextColor(fragment.getColor(R.color.gray90))
                ShareSettingsStoreProvider.setRatio("1:1")
            }
            1 -> {
                fragment.webView?.settings?.textZoom = 100
                binding.timeText.setTextColor(fragment.getColor(R.color.gray90))
                binding.sizeText.setTextColor(fragment.getColor(R.color.gray50))
                ShareSettingsStoreProvider.setRatio("3:4")
            }
            2 -> {
                // Every icon in the group is first reset to the gray90 tint and unselected through
                // the fragment's binding; if that binding is null, the reset is skipped.
                fragment.binding?.apply {
                    shareIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    leftIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    rightIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                }
                fragment.binding?.apply {
                    shareIcon.isSelected = false
                    leftIcon.isSelected = false
                    rightIcon.isSelected = false
                }
                // The chosen icon is set last, so when both bindings are the same layout it keeps
                // gray50 and its selection. Types map shareIcon to left, leftIcon to center and
                // rightIcon to justify.
                binding.shareIcon.isSelected = true
                binding.shareIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray50))
                fragment.viewModel.setAlignment("left")
            }
            3 -> {
                fragment.binding?.apply {
                    shareIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    leftIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    rightIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                }
                fragment.binding?.apply {
                    shareIcon.isSelected = false
                    leftIcon.isSelected = false
                    rightIcon.isSelected = false
                }
                binding.leftIcon.isSelected = true
                binding.leftIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray50))
                fragment.viewModel.setAlignment("center")
            }
            4 -> {
                fragment.binding?.apply {
                    shareIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    leftIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    rightIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                }
                fragment.binding?.apply {
                    shareIcon.isSelected = false
                    leftIcon.isSelected = false
                    rightIcon.isSelected = false
                }
                binding.rightIcon.isSelected = true
                binding.rightIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray50))
                fragment.viewModel.setAlignment("justify")
            }
            5 -> {
                // This pair works the same way, and type 5 selects settingsIcon and stores frame
                // style start.
                fragment.binding?.apply {
                    settingsIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    bookmarkIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                }
                fragment.binding?.apply {
                    settingsIcon.isSelected = false
                    bookmarkIcon.isSelected = false
                }
                binding.settingsIcon.isSelected = true
                binding.settingsIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray50))
                ShareSettingsStoreProvider.setFrameStyle("start")
            }
            else -> {
                fragment.binding?.apply {
                    settingsIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                    bookmarkIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray90))
                }
                fragment.binding?.apply {
                    settingsIcon.isSelected = false
                    bookmarkIcon.isSelected = false
                }
                binding.bookmarkIcon.isSelected = true
                binding.bookmarkIcon.imageTintList = ColorStateList.valueOf(fragment.getColor(R.color.gray50))
                ShareSettingsStoreProvider.setFrameStyle("center")
            }
        }

    }

}
