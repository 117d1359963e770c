package app.dispatch

import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager.DynamicFileState
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/**
 * Follows the start's resource download on the splash screen: the progress bar shows how much has
 * come in, and once everything is there the app moves to the main screen.
 */
class SplashFlowCollector(private val activity: SplashActivity, private val unused: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        val binding = activity.binding
        when (state) {
            is DynamicFileState.Prepare -> binding?.progressIndicator?.let {
                it.max = state.totalSize
                it.progress = 0
                it.visibility = View.VISIBLE
            }
            is DynamicFileState.Downloading -> binding?.progressIndicator?.let {
                it.max = state.totalFileSize
                it.progress = state.currentFileSize
            }
            is DynamicFileState.Completed -> CommonLogic.moveHome(activity)
        }
    }
}
