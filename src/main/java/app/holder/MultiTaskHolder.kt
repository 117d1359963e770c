/*
 * Dialog callback whose behavior is chosen by an integer kind, carrying two untyped values for
 * that kind's handler. Only the plain OK click acts: kind 8 expects an EditText and a
 * LoginViewModel and schedules an ActionHandler, while other kinds throw.
 */
package app.holder

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import app.dialog.DialogCallback
import account.LoginViewModel
import app.ui.actions.ActionHandler

class MultiTaskHolder : DialogCallback {
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null

    constructor(kind: Int, p: Any?, s: Any?) {
        this.kind = kind
        primary = p
        secondary = s
    }

    override fun cancelClick() {
        val current = kind
    }

    override fun okClick(value: String) {
        val current = kind
    }

    override fun okClick() {
        when (kind) {
            8 -> {
                val editText = primary as EditText?
                if (editText != null) {
                    val form = secondary as LoginViewModel
                    // Runs 30 ms later on the main looper, whatever thread calls okClick.
                    Handler(Looper.getMainLooper()).postDelayed(ActionHandler(24, editText, form), 30L)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
