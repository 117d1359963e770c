package app.membership2

import com.bumptech.glide.load.engine.Engine
import app.editor.EngineListener

/**
 * The audio-engine listener part of PlayerDialogListener (R8 merged it with the app's no-op dialog
 * callback): library code, kept out of the build.
 */
class PlayerDialogListenerLibraryKinds() : EngineListener {

  /**
   * Left uses state.ones and right uses state.voices, each scaled by 0.1, so a value of 5 gives
   * 0.5.
   */
  override fun getVolume(engine: Engine, isLeft: Boolean): Float {
    val s = engine.state.run {
        if(isLeft) ones else voices
      }
    return 0.1f * s
  }
}
