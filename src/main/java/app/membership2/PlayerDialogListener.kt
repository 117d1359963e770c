/*
 * A dialog callback whose click handlers all do nothing. The tag constructor ignores its argument.
 */
package app.membership2

import app.dialog.DialogCallback

class PlayerDialogListener() : DialogCallback {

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
   * formatMessage returns an empty string below level 3, so both logVerbose (level 0) and
   * logWarning (level 1) always pass an empty string to logText.
   */
  fun logVerbose(vararg parts: Any) {
    logText(formatMessage(0, *parts))
  }

  fun logWarning(vararg parts: Any) {
    logText(formatMessage(1, *parts))
  }

  fun logText(message: String) {
  }
}
