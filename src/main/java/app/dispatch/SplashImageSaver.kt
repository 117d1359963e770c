/*
 * Loads the ad image through Glide as a Bitmap with disk caching off, then writes it as a
 * quality-100 PNG named after the URL's last path segment. submit().get() blocks until the load
 * finishes, and Glide rejects it on the main thread. The ad info is stored in Pref only when
 * compress reports success, so a failed write keeps the previous ad. Any exception is logged and
 * swallowed.
 */
package app.dispatch

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Bitmap
import logging.AppLogger
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.AdSplashInfo
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import java.io.File
import java.io.FileOutputStream

/** Downloads the splash ad image, saves it as PNG in [cacheDir] and stores [userInfo] as the last shown ad. */
suspend fun saveSplashImage(activity: SplashActivity, adImageUrl: String, cacheDir: File, userInfo: AdSplashInfo) {
    try {
        val bitmap = Glide.with(activity.getApplicationContext()).asBitmap()
            .load(adImageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get()
        val fileName = adImageUrl.substring(adImageUrl.lastIndexOf('/') + 1)
        val file = File(cacheDir, fileName)
        // use closes the stream even when compress throws.
        val written = FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        if (written) {
            Pref.lastAdSplashInfo = userInfo
        }
    } catch (e: Exception) {
        AppLogger.log("Exception: $e")
    }
}
