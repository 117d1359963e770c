/*
 * AgreementClickListener handles clicks for every clickable view on the agreement screen, and the
 * integer code given at construction selects the behaviour. LorreBexAgreementFragment attaches
 * four instances, with codes 0 to 3. Code 0 copies the checkbox image's new selected state onto
 * actionButton, so code 1 can later read that state from the clicked button itself.
 */
package app.lorrebex

import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.APIPostLorreBexAgreement

// action: 0 toggles the agreement check, 1 submits the agreement, 2 shows the terms row, others hide it
internal class AgreementClickListener(
    private val fragment: LorreBexAgreementFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.binding.secondImage.isSelected = !fragment.binding.secondImage.isSelected
                fragment.binding.actionButton.isSelected = fragment.binding.secondImage.isSelected
            }
            1 -> {
                // The view here is actionButton, so it is selected only after code 0 has left
                // secondImage selected.
                if (view.isSelected) {
                    APIPostLorreBexAgreement.Request().send(fragment, AgreementResultHandler(fragment))
                } else {
                    CommonDialog(fragment.requireActivity()).also {
                        it.showGravityMessage(
                            title = fragment.getString(R.string.join_terms_title),
                            message = fragment.getString(R.string.join_terms),
                            btnText = fragment.getString(R.string.ok)
                        )
                    }.showDialog(true)
                }
            }
            2 -> {
                fragment.binding.secondRow.apply {
                    // bringToFront keeps the shown terms row drawn above its siblings.
                    bringToFront()
                    visibility = View.VISIBLE
                }
            }
            else -> {
                // This is reached with code 3, from firstImage.
                fragment.binding.secondRow.visibility = View.GONE
            }
        }
    }
}
