/*
 * Shows the dialog for one PopupType over the content list. OffLineExpired gets a dark two-button
 * dialog offering renewal, whose confirm goes through NetworkPopupCallback. Every other type maps
 * to a message and sub-message from string resources and gets a centered one-button notice, while
 * None shows nothing. The fragment must be attached, since every string and the dialog's activity
 * come from it.
 */
package app.browse

import android.view.Gravity
import app.action.NoOpAction
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common.Mode
import kr.co.quasanex.youngkangapp.common.Common.PopupType

internal class PopupMessageShower(
    private val fragment: ContentListFragment,
    private val type: PopupType,
) {
    suspend fun show() {
        // Offline expiry alone gets a renew and a cancel button, and returns before the one-button
        // path.
        if (type == PopupType.OffLineExpired) {
            val positive = fragment.getString(R.string.offline_renew)
            val negative = fragment.getString(R.string.cancel)
            val message = fragment.getString(R.string.download_limit_period_has_been_exceeded)
            val subMessage = fragment.getString(R.string.off_line_download_stop)

            CommonDialog(fragment.requireActivity()).apply {
                showTitledMessage(
                    Mode.DarkMode,
                    message,
                    subMessage,
                    positive,
                    negative,
                    onDialogCallback = NetworkPopupCallback(fragment)
                )
                show(false)
            }
            return
        }

        // The when has no else branch, so it must name every PopupType; each branch yields a
        // two-item list destructured into message and subMessage.
        val (message, subMessage) = when (type) {
            PopupType.OffLineExpired -> listOf(
                fragment.getString(R.string.download_limit_period_has_been_exceeded),
                fragment.getString(R.string.off_line_download_stop)
            )
            PopupType.ContentDisabled -> listOf(
                fragment.getString(R.string.content_ban_title),
                fragment.getString(R.string.content_ban_detail_msg)
            )
            PopupType.ContentDisabled_ServiceExpired -> listOf(
                fragment.getString(R.string.content_ban_title),
                fragment.getString(R.string.content_ban_detail_msg_2)
            )
            // The 19 types (AdultIdentification_19, Unknown_19, kids_19) all share one message
            // pair, and the 15 types share another.
            PopupType.AdultIdentification_19 -> listOf(
                fragment.getString(R.string.message_19_adult),
                fragment.getString(R.string.confirmation)
            )
            PopupType.AdultIdentification_15 -> listOf(
                fragment.getString(R.string.message_15_adult),
                fragment.getString(R.string.download_15_adult)
            )
            PopupType.Unknown_19 -> listOf(
                fragment.getString(R.string.message_19_adult),
                fragment.getString(R.string.confirmation)
            )
            PopupType.Unknown_15 -> listOf(
                fragment.getString(R.string.message_15_adult),
                fragment.getString(R.string.download_15_adult)
            )
            PopupType.ServiceClose -> listOf(
                fragment.getString(R.string.content_ban_title_2),
                fragment.getString(R.string.content_ban_detail_msg_3)
            )
            PopupType.kids_19 -> listOf(
                fragment.getString(R.string.message_19_adult),
                fragment.getString(R.string.confirmation)
            )
            PopupType.kids_15 -> listOf(
                fragment.getString(R.string.message_15_adult),
                fragment.getString(R.string.download_15_adult)
            )
            // None yields empty strings, which the emptiness check below turns into no dialog.
            PopupType.None -> listOf("", "")
        }

        // No popup for types without a message
        if (message.isEmpty()) return

        // The single button carries the cancel label, with NoOpAction as its callback.
        val positive = fragment.getString(R.string.cancel)
        CommonDialog(fragment.requireActivity()).apply {
            // Both texts are centered horizontally in the dark-mode dialog.
            showGravityMessage(Mode.DarkMode, Gravity.CENTER_HORIZONTAL, message, subMessage, positive, NoOpAction())
            show(false)
        }
    }
}
