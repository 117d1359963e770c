/*
 * Returns the splash activity's ViewModel store when kind is 0, otherwise its default ViewModel
 * creation extras.
 */
package app.dispatch

import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

internal class ActivityStoreProvider(
    private val activity: SplashActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
