package account

import android.text.Editable
import android.text.TextWatcher

/**
 * Re-runs the form's validation messages (LoginViewModel.updateValidationMessages) after every
 * change of one of its fields; field names which one (0 password, 1 name, 2 email). The messages
 * compare the fields with each other, so a change to any of them refreshes both.
 */
class ValidationTextWatcher(
    private val fragment: LoginViewModel,
    val field: Int
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        fragment.updateValidationMessages(fragment)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
