/*
 * Keeps the viewer's frame background in the colour of the current reader colour set, mapping each
 * ViewerColorSet to its theme object. It must be called from a coroutine, and it suspends while
 * collecting until the activity is destroyed.
 */
package viewer

import androidx.core.content.ContextCompat
import kotlinx.coroutines.cancel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet

class ColorSetObserverStarter(private val activity: ViewerMainActivity) {

    suspend operator fun invoke() {
        // Collects while the activity is at least CREATED. collectLatest drops an unfinished
        // update when a newer colour set arrives, and a missing view model or setting manager
        // means nothing is collected.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.epubViewModel?.epubSettingManager?.colorSet?.collectLatest { colorSet ->

                val colorSetBase = when (colorSet) {
                    is ViewerColorSet.White -> WhiteColorSet
                    is ViewerColorSet.Chalk -> ChalkColorSet
                    is ViewerColorSet.Black -> BlackColorSet
                    is ViewerColorSet.Beige -> BeigeColorSet
                }

                activity.getBinding().frameView.setBackgroundColor(colorSetBase.backgroundColor.let {
                    ContextCompat.getColor(activity, it)
                })
                // Applies the change to the binding now rather than at the next frame.
                activity.getBinding().executePendingBindings()
            }
        }
    }
}
