/*
 * Maps one bottom-menu button, picked by the index fixed at construction, to one action when a
 * view is clicked. Index 0 first checks the shared PlaybackController; every other index forwards
 * straight to a method on the layout's listener.
 */
package epub.viewer2

import playback.PlaybackController

import kotlin.Function1

import android.view.View

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout

/**
 * One class serves every button, so the index alone picks the branch: any value other than 0, 1 or
 * 2, negative ones included, reaches the viewer-settings branch.
 */
class BottomMenuClickHandler(val layout: ViewerBottomMenuLayout, val index: Int) : Function1<View, Unit>{
    override operator fun invoke(view: View) {
        when(index) {
            0    -> {
                // While playback is in progress a snackbar is shown instead of reading aloud.
                if(PlaybackController.instance.isPlaying()
                    && PlaybackController.instance.isPlaying()){
                    // With no context the check falls back to light mode, so the snackbar still
                    // shows.
                    val darkMode = layout.context?.isDarkMode() ?: false
                    val bar = WelaaaSnackBar.make(R.string.during_playback)
                    bar.show(
                        when (darkMode) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                    )
                }else {
                    // Every listener call is null-safe, so a click before a listener is set does
                    // nothing.
                    layout.listener?.onListen()
                }
            }

            // Index 1 opens the notes, index 2 the style settings and any other the viewer settings.
            1    -> {
                layout.listener?.onRecord()
            }

            2    -> {
                layout.listener?.onLookSetting()
            }

            else -> {
                layout.listener?.onViewerSetting()
            }
        }
    }
}
