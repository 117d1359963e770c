package account

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import x6.f_2

/**
 * The library kinds of FieldTextWatcher: material's TextInputLayout watchers (4: the clear-text
 * end icon, any other type: the layout's own counter and placeholder updates). Copies of library
 * code that the real library runs; moved here unchanged.
 */
internal class FieldTextWatcherLibraryKinds(private val target: Any?, private val type: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            4 -> {
                val holder = target as f_2
                // editable!! throws if the editable is null. The check only runs when suffixText
                // is null.
                if (holder.a.suffixText == null) holder.d(holder.a.hasFocus() && editable!!.isNotEmpty())
            }
            else -> {
                val inputLayout = target as TextInputLayout
                // This default branch covers every type not listed above, including 5.
                inputLayout.s(!inputLayout.i1, false)
                if (inputLayout.j) inputLayout.n(editable!!.length)
                if (inputLayout.q) inputLayout.t(editable!!.length)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
