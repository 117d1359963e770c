package app.holder

import app.dialog.DialogCallback
import app.dialog.SheetCallback
import android.app.Activity
import app.epub.viewer.ViewerFragment
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView
import review.ui.ReviewEditDialog

/**
 * One listener for several dialogs; action selects the branch, and checkActivity and player are
 * what the caller captured. Each branch casts them to the one type that branch expects.
 * Action 24: the simultaneous-play coach sheet (checkActivity the answer callback, player the
 * sheet); action 29: the exit confirmation over a review draft (player the review dialog).
 */
class DialogActionListener(
    private val action: Int,
    private val checkActivity: Any?,
    private val player: Any?,
) : DialogCallback, SheetCallback, EpubValueControllerView.OnEpubValueControllerListener {
    /** The multi-play notice (action 0): its one button only closes the dialog. */
    constructor(activity: Activity) : this(0, activity, null)

    override fun okClick() {
        when (action) {
            29 -> {
                // Confirming the exit drops the typed draft with the review dialog.
                (player as ReviewEditDialog).dismiss()
            }
            0 -> {}
            else -> throw IllegalArgumentException("action $action")
        }
    }

    override fun onPrimaryClick() {
        throw IllegalArgumentException("action $action")
    }

    override fun onSecondaryClick() {
        throw IllegalArgumentException("action $action")
    }

    override fun onDismiss() {
        when (action) {
            24 -> {
                // Closing the coach sheet answers with the stored simultaneous-play preference,
                // as the viewer does when no sheet is shown.
                @Suppress("UNCHECKED_CAST")
                (checkActivity as (Boolean) -> Unit).invoke(Pref.isSameTimePlay)
            }
            else -> throw IllegalArgumentException("action $action")
        }
    }

    override fun minus() {
        when (action) {
            // Action 7: the share sheet's font size follows the controller, progress plus 12.
            7 -> (checkActivity as ViewerFragment).viewModel.setFontSize(((player as EpubValueControllerView).progress + 12).toFloat())
            else -> throw IllegalArgumentException("action $action")
        }
    }

    override fun plus() {
        when (action) {
            7 -> (checkActivity as ViewerFragment).viewModel.setFontSize(((player as EpubValueControllerView).progress + 12).toFloat())
            else -> throw IllegalArgumentException("action $action")
        }
    }

    /** Action 27, the expired-plan notice, has only this button: it tells the wearable the dialog closed. */
    override fun cancelClick() {
        if (action == 27) WearableManager().onSendDialogClose()
    }
}
