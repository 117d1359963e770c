/*
 * Shows one image full screen in a zoomable viewer and closes on a tap. All look and zoom settings
 * come from the ImageScaleDialogState given at construction. onViewCreated applies them, then
 * wires touch handling, the image and click-to-close, in that order. Taps are caught both by a
 * GestureDetector fed from the touch listener and by a plain click listener, and each one calls
 * dismiss.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.dialog

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ScaleImageBinding as DialogImageScaleBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseDialogFragment
import kr.co.quasanex.youngkangapp.R
class ImageScaleDialogFragment(
    private val state: ImageScaleDialogState
) : WelaaaBaseDialogFragment<DialogImageScaleBinding>(R.layout.dialog_image_view) {

    /**
     * Lazy because requireContext needs an attached fragment, and the detector is first built on
     * the first touch event.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(
            requireContext(),
            object : GestureDetector.OnGestureListener {
                override fun onShowPress(e: MotionEvent) {}

                // Returning false here, in onDown and in the other callbacks keeps the touch
                // listener's result false, so the viewer's own touch handling for zoom and pan
                // still runs.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    dismiss()
                    return false
                }

                override fun onDown(e: MotionEvent): Boolean = false

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

                override fun onLongPress(e: MotionEvent) {}
            }
        )
    }

    override fun width(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun height(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private fun initialize() {
        // backgroundColor is a color resource id resolved against the current context, and it
        // defaults to transparent.
        binding.frameContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), state.backgroundColor))

        binding.imageViewer.setPadding(
            state.paddingStart,
            0,
            state.paddingEnd,
            0
        )

        binding.imageViewer.setDoubleTapZoomScale(1.0f)

        // The maximum zoom defaults to 6.0 in the state.
        binding.imageViewer.setMaxScale(state.maxScale)
    }

    private fun bindImageSource() {
        binding.imageViewer.setImage(state.imageSource)
    }

    private fun bindTouchEvent() {
        binding.imageViewer.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    private fun bindClose() {
        binding.imageViewer.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()

        bindTouchEvent()

        bindImageSource()

        bindClose()
    }
}
