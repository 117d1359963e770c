package app.imagescale

import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.BaseImageViewerBinding
import app.navigation.HeaderDialogFragment
import kr.co.quasanex.youngkangapp.R

/**
 * 이미지를 전체 화면으로 확대해 보는 다이얼로그 프래그먼트.
 * [ImageScaleDialogState]로 패딩·최대 배율·배경색을 구성하고,
 * 탭 시 다이얼로그를 닫는다.
 */
class ImageZoomDialog(
  private val state: ImageScaleDialogState
) : HeaderDialogFragment(R.layout.base_image_viewer) {
  // 이미지 뷰의 단순 탭을 감지하는 GestureDetector.
  val gestureDetectorLazy = lazy {
    // Lazy, so requireContext() runs on first touch, after the fragment is attached.
    GestureDetector(requireContext(), ImageScaleGestureListener(this))
  }

  // 다이얼로그 창의 너비를 MATCH_PARENT로 지정한다.
  override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT
  // 다이얼로그 창의 높이를 MATCH_PARENT로 지정한다.
  override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (binding!! as BaseImageViewerBinding).apply {
      // backgroundColor is a color resource id resolved here, not a raw ARGB value.
      frameContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), state.backgroundColor))
      // Only horizontal padding is applied; top and bottom stay 0.
      imageViewer.setPadding(state.paddingStart, 0, state.paddingEnd, 0)
      // Double tap zooms to scale 1.
      imageViewer.setDoubleTapZoomScale(1f)
      imageViewer.maxScale = state.maxScale
      // SubSamplingScaleImageView의 터치 이벤트를 GestureDetector로 전달해 처리하도록 한다.
      imageViewer.setOnTouchListener { _, event -> gestureDetectorLazy.value.onTouchEvent(event) }
      imageViewer.setImage(state.imageSource)
      // The separate imageView also dismisses on click.
      imageView.setOnClickListener { dismiss() }
    }
  }
}
