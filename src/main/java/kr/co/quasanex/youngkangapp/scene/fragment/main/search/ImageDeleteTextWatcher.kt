/*
 * Shows the search bar's delete icon only while the search field holds non-blank text, and hides
 * it otherwise.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import app.databinding.SearchFragmentBinding as FragmentSearchBinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ImageDeleteTextWatcher(private val binding: FragmentSearchBinding) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Reads the field through the binding rather than s, and whitespace-only text such as two
     * spaces counts as blank, giving GONE.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.searchBar.imageViewDelete
            .setVisibility(if (binding.searchBar.search.text.toString().isNotBlank()) View.VISIBLE else View.GONE)
    }
}
