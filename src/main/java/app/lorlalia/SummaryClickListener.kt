/*
 * Click handler shared by four views of FinishedToggleDialog, each instance fixed to one action
 * code. It edits the dialog's selection flag and typefaces, and on confirm compares the flag with
 * the summary.
 */
package app.lorlalia

import android.view.View

// action: 0 marks unfinished, 1 marks finished, 2 confirms, anything else closes
class SummaryClickListener(private val owner: FinishedToggleDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.binding.isSelected = false

                owner.updateTypefaces(false)
            }
            1 -> {
                owner.binding.isSelected = true

                owner.updateTypefaces(true)
            }
            2 -> {
                val oldFinished = owner.summary.is_finished == true
                val newFinished = owner.binding.isSelected == true

                // The callback fires only on a real change. For example, a null is_finished with
                // false selected makes no call, while false changed to true calls
                // onFinishedChanged(true). The dialog closes either way.
                if (oldFinished != newFinished) {
                    owner.onFinishedChanged.invoke(newFinished)
                }

                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
