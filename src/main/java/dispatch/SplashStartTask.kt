package dispatch

import app.dispatch.splashStartCoroutine
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** The splash's start coroutine: it follows the resource download for as long as the screen lives. */
fun SplashStartTask(activity: SplashActivity): suspend CoroutineScope.() -> Unit = {
    activity.splashStartCoroutine()
}
