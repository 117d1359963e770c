/*
 * Switches the font settings panel between its normal and delete modes, or applies the deletion,
 * depending on an integer tag fixed at construction. Tags 0 and 1 toggle row visibility and the
 * view model's enabled flag. Any other tag takes a snapshot of the font list and its entries
 * marked isDeleted and hands both to ApplyFontSelectionJob in a coroutine.
 */
package app.badge

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.EpubSettingsFullBinding as AbstractEpubSettingsBinding
import kotlinx.coroutines.launch

class FontListClickListener(
  private val fragment: StyleSettingsFragment,
  val binding: AbstractEpubSettingsBinding
  ) : View.OnClickListener {
     /**
      * The primary constructor leaves this at 2, so it always takes the apply branch. The
      * secondary constructor takes the binding first and the fragment second, then overrides the
      * tag.
      */
     private var tag = 2

 constructor(listener:AbstractEpubSettingsBinding,tag:StyleSettingsFragment, param: Int) : this(tag, listener){

     this.tag = param

 }
    override fun onClick(v: View?)  {
        when (tag) {

            0 -> {
                binding.linearLayoutCancelDelete.visibility = View.VISIBLE
                binding.linearLayoutAddFont.visibility = View.GONE
                binding.linearLayoutEditFont.visibility = View.GONE
                fragment.viewModel.setEnabled(true)
            }

            1 -> {
                binding.linearLayoutCancelDelete.visibility = View.GONE
                binding.linearLayoutAddFont.visibility = View.VISIBLE
                binding.linearLayoutEditFont.visibility = View.VISIBLE
                fragment.viewModel.setEnabled(false)
            }

            else -> {

                // The list is read once at click time, so the job works on this snapshot even if
                // the flow changes later.
                val currentList = fragment.viewModel.fontListFlow.value
                val checkList = currentList.filter { it.isDeleted }
                // Launched in the view lifecycle scope, so the job is cancelled if the fragment's
                // view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    ApplyFontSelectionJob(
                        binding = binding,
                        fragment = fragment,
                        originalList = currentList,
                        checkedList = checkList
                    ).run()
                }
            }
        }
    }
}
