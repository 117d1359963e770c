package app.imagescale

import com.davemorrissey.labs.subscaleview.ImageSource

/**
 * [ImageZoomDialog] 생성 시 사용하는 설정값 데이터 클래스.
 *
 * @param imageSource 표시할 이미지 소스.
 * @param paddingStart 이미지 시작 방향 패딩 (px). 기본 0.
 * @param paddingEnd 이미지 끝 방향 패딩 (px). 기본 0.
 * @param maxScale 최대 줌 배율. 기본 6.
 * @param backgroundColor 배경색. 기본 @android:color/transparent.
 */
data class ImageScaleDialogState(
  val imageSource: ImageSource,
  val paddingStart: Int = 0,
  val paddingEnd: Int = 0,
  val maxScale: Float = 6f,
  val backgroundColor: Int = android.R.color.transparent
)
