package app.action

import app.dialog.DialogCallback
import app.navigation.FragmentStackActivity

/**
 * The yes/no dialog shown when a reader's age is not yet known for age-restricted content:
 * confirming opens identity (age) verification on [activity]; declining only closes the dialog.
 * [kind] tells the places that use one apart.
 */
class AgeDialogAction(private val activity: FragmentStackActivity, val kind: Int = 0) : DialogCallback {
    override fun okClick() {
        activity.handleDeepLink("identity_verification_age", "", null)
    }
}
