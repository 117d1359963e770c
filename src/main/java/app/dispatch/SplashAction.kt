package app.dispatch

import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** A deferred splash step: kind 0 goes on after the ad, kind 1 shows the next screen (the ad step). */
class SplashAction(private val activity: SplashActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing) return
        when (kind) {
            0 -> activity.proceed()
            else -> activity.showNextScreen()
        }
    }
}
