/*
 * Runs one of three bodies on target, chosen by kind. Target must be of the type that its kind
 * casts to, and any other kind does nothing.
 */
package app.ui.task

import media.PlayerListener
import android.view.Surface
import android.graphics.SurfaceTexture
import com.braze.ui.BrazeFeedFragment
import com.facebook.appevents.suggestedevents.ViewObserver

/**
 * The kinds of ActionRunnable whose bodies are library code R8 merged into it: media3's spherical
 * surface release (0), Facebook's suggested-events view observer (4) and Braze's feed fragment (7).
 */
class ActionRunnableLibraryKinds(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val contextProvider = target as ContextProvider
                val surface: Surface? = contextProvider.surface
                // Each listener's player is detached from the video output only when a surface
                // exists, and before that surface is released.
                if (surface != null) {
                    for (listener: PlayerListener in contextProvider.listeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                val surfaceTexture: SurfaceTexture? = contextProvider.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // Clearing both fields makes a second run of kind 0 release nothing.
                contextProvider.surfaceTexture = null
                contextProvider.surface = null
            }
            4 -> {
                ViewObserver.a(target as ViewObserver)
            }
            7 -> {
                BrazeFeedFragment.U(target as BrazeFeedFragment)
            }
        }
    }
}
