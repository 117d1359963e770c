package app.membership2

import app.dialog.DialogCallback
import com.bumptech.glide.load.engine.Engine
import app.editor.EngineListener

class PlayerDialogListener() : DialogCallback, EngineListener {

  constructor(tag: String) : this()

  override fun okClick(result: String) {
  }

  override fun okClick() {
  }

  override fun cancelClick() {
  }

  // Joins the parts with spaces, only from level 3 upward
  fun formatMessage(loglevel: Int, vararg parts: Any): String =
      if(loglevel >= 3) parts.joinToString(" ") else ""

  /**
   * Level 0 is below the threshold of 3, so this always logs an empty string.
   */
  fun logVerbose(vararg parts: Any) {
    logText(formatMessage(0, *parts))
  }

  /**
   * Level 1 is also below 3, so this logs an empty string too.
   */
  fun logWarning(vararg parts: Any) {
    logText(formatMessage(1, *parts))
  }

  fun logText(message: String) {
  }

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
