package app.ui.actions

import account.LoginViewModel
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Runnable that dialog callbacks post to the main thread; kind selects the step. Kind 24 focuses
 * the form field and opens the soft keyboard on it through the login form's input method manager.
 */
class ActionHandler(val kind: Int, val field: EditText, val form: LoginViewModel) : Runnable {
    override fun run() {
        when (kind) {
            24 -> {
                field.requestFocus()
                form.inputMethodManager?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
