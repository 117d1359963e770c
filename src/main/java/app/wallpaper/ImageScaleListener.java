/*
 * Fits a subsampling zoom image to its view once the image is ready. It reads the binding from the
 * owning fragment and derives a fill scale and a whole-image scale from the view and source sizes.
 * From those it sets the zoom limits and the double-tap scale, and centers the image at the fill
 * scale.
 */
package app.wallpaper;

import app.databinding.ImageViewerBaseBinding;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/** SubsamplingScaleImageView 이미지 준비 완료 시 배율을 맞추는 리스너 */
public final class ImageScaleListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    public final WallpaperDetailFragment owner;

    public ImageScaleListener(WallpaperDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        ImageViewerBaseBinding b = owner.getBinding();
        // The binding can be gone by the time the image is ready; then nothing is changed.
        if (b != null && b.zoomView != null) {
            SubsamplingScaleImageView zoomView = b.zoomView;
            // All four sizes must be positive, since they are used as divisors in the ratios
            // below.
            if (zoomView.getSWidth() > 0 && zoomView.getSHeight() > 0
                    && zoomView.getWidth() > 0 && zoomView.getHeight() > 0) {
                // FIT: 이미지가 뷰를 꽉 채우는 scale 계산
                float fitScale = Math.max(
                        (float) zoomView.getWidth() / zoomView.getSWidth(),
                        (float) zoomView.getHeight() / zoomView.getSHeight());
                // 줌 범위: 최소=이미지 전체가 보이는 배율, 최대=fitScale의 3배
                zoomView.setMinScale(Math.min(
                        (float) zoomView.getWidth() / zoomView.getSWidth(),
                        (float) zoomView.getHeight() / zoomView.getSHeight()));
                // Example: a 1080×1920 view showing a 2000×2000 image gives ratios 0.54 and 0.96,
                // so the minimum is 0.54, the fill scale 0.96, the maximum 2.88 and the double-tap
                // scale 1.92.
                zoomView.setMaxScale(fitScale * 3f);
                zoomView.setDoubleTapZoomScale(fitScale * 2f);
                // 중앙 기준 FIT 상태로 초기화
                zoomView.setScaleAndCenter(
                        fitScale,
                        new PointF(zoomView.getSWidth() / 2f, zoomView.getSHeight() / 2f));
            }
        }
    }
}
