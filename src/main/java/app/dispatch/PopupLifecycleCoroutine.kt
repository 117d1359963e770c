package app.dispatch

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** Coroutine body the splash screen runs on its view model's flow. */
suspend fun runPopupLifecycle(activity: SplashActivity) {
    val viewModel = activity.viewModel
    // Collects the splash flow with a collector bound to this activity. This call suspends for as
    // long as collection runs.
    viewModel.downloadState.collectLatest(SplashFlowCollector(activity, null) as suspend (Any?) -> Unit)
}
