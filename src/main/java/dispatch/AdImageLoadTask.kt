package dispatch

import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.AdSplashInfo
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/**
 * Loads a new splash ad image into the splash image view (it stays hidden until the ad step fades
 * it in) and gives the ad's background colour to the view.
 */
fun AdImageLoadTask(
    activity: SplashActivity,
    imageUrl: String,
    info: AdSplashInfo
): suspend CoroutineScope.() -> Unit = task@{
    if (activity.isFinishing || activity.isDestroyed) return@task
    val view = activity.findViewById<ImageView>(R.id.splash_image_iv) ?: return@task
    view.setBackgroundColor(info.bgColor())
    Glide.with(activity).load(imageUrl).into(view)
}
