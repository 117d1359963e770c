/*
 * Center-crops a bitmap to a square as wide as its shorter side and ignores the requested output
 * size. It has no parameters, so all instances compare equal and share one cache key.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class SquareTransform : BitmapTransformation() {

  override fun transform(bitmapPool: BitmapPool, original: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val width = original.width
    val height = original.height

    // 가로, 세로중 어떤게 긴지 알아냄
    val diff = Math.abs(width - height)

    // For 400x300, diff is 100, so the crop starts at x=50 and leaves 300x300. With an odd diff,
    // such as 401x300, the right edge loses one more pixel than the left.
    return if (width >= height) {
      Bitmap.createBitmap(original, diff / 2, 0, width - diff, height)
    } else {
      Bitmap.createBitmap(original, 0, diff / 2, width, height - diff)
    }
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(javaClass.name.toByteArray(Charsets.UTF_8))
  }

  override fun equals(other: Any?): Boolean = other is SquareTransform

  override fun hashCode(): Int = javaClass.name.hashCode()
}
