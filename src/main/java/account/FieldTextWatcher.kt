/*
 * A single TextWatcher shared by several screens, where type decides both what target is and how
 * edits are handled. After a change, type 0 refreshes the MembershipInfoFragment submit button,
 * type 1 shows the SearchBinding clear icon, and type 3 shows the HomeBinding delete image. During
 * a change, type 2 forwards the edit to an InverseBindingListener. All other hooks lead to empty
 * methods. A target that does not match its type fails the cast when the branch runs.
 */
package account

import account.MembershipInfoFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.HomeBinding
import app.databinding.SearchBinding
import androidx.databinding.InverseBindingListener

/**
 * Expected targets by type: 0 is MembershipInfoFragment, 1 is SearchBinding, 2 is an
 * InverseBindingListener or null, and 3 is HomeBinding.
 */
internal class FieldTextWatcher(private val target: Any?, private val type: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> (target as MembershipInfoFragment).updateSubmitButton()
            // Examples: "" hides the icon, "a" shows it, and a null editable hides it. Text of
            // only spaces counts as non-empty here.
            1 -> (target as SearchBinding).clearIcon.visibility = if (editable != null && editable.isNotEmpty()) View.VISIBLE else View.GONE
            2 -> onEditableChangedEmpty(editable)
            3 -> {
                val binding = target as HomeBinding
                // This branch reads the field's own text rather than editable and uses isBlank, so
                // "  " hides the image, unlike type 1.
                binding.tabPanel.imageViewDelete.visibility = if (!binding.tabPanel.searchInput.text.toString().isBlank()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Every branch here calls an empty method, so for now this hook has no effect for any
        // type.
        when (type) {
            0 -> onTextEventB(start, count, after, charSequence)
            1 -> onTextEventC(start, count, after, charSequence)
            2 -> onTextEventD(start, count, after, charSequence)
            3 -> onTextEventE(start, count, after, charSequence)
            4 -> onTextEventF(start, count, after, charSequence)
            5 -> onTextEventG(start, count, after, charSequence)
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> onTextEventH(start, before, count, charSequence)
            1 -> onTextEventI(start, before, count, charSequence)
            2 -> {
                // The safe call makes a null target a no-op; otherwise onChange tells data binding
                // to copy the view's text back into the bound property.
                val liveData = target as InverseBindingListener?
                liveData?.onChange()
            }
            3 -> onTextEventK(start, before, count, charSequence)
            4 -> onTextEventL(start, before, count, charSequence)
        }
    }

    private fun onTextEventB(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventC(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventD(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventE(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventF(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventG(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    /**
     * onTextChanged passes (start, before, count) into these parameters, so here count holds
     * before and after holds count.
     */
    private fun onTextEventH(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventI(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventK(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onTextEventL(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun onEditableChangedEmpty(editable: Editable?) {}

}
