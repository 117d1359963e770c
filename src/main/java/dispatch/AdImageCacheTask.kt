package dispatch

import app.dispatch.saveSplashImage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.AdSplashInfo
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** Saves a new splash ad image for the next start, off the main thread (saveSplashImage blocks). */
fun AdImageCacheTask(
    activity: SplashActivity,
    imageUrl: String,
    cacheDir: File,
    info: AdSplashInfo
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) { saveSplashImage(activity, imageUrl, cacheDir, info) }
}
