/*
 * Holds what the image dialog shows: the image, its horizontal padding, the maximum zoom and the
 * background color resource.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.dialog

import androidx.annotation.ColorRes
import com.davemorrissey.labs.subscaleview.ImageSource

data class ImageScaleDialogState(
    val imageSource: ImageSource,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    val maxScale: Float = 6.0f,
    @ColorRes val backgroundColor: Int = android.R.color.transparent
)
