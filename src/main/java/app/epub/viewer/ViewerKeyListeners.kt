package app.epub.viewer

import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener

/** The viewer screens that take the hardware keys while their view exists. */
val keyListeners = ArrayList<OnKeyDownListener>()

/** Stops [listener] taking the hardware keys. */
fun unregisterKeyListener(listener: OnKeyDownListener) {
    keyListeners.remove(listener)
}
