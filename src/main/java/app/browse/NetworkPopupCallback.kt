/*
 * Answers the buttons of a dialog shown over the content list. With a network, confirm refreshes
 * all content through the fragment's contentViewModel. With no network, it builds an alert bottom
 * sheet with the network-error subtitle and shows it in a dark-mode dialog with a confirm button.
 */
package app.browse

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.util.AppUtil
import app.action.NoOpAction as DismissAction
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver

class NetworkPopupCallback(private val fragment: ContentListFragment) : DialogCallback {
    override fun okClick() {
        // Without a network, show a notice instead of refreshing
        if (AppUtil.getCurrentNetworkType() == NetworkCheckReceiver.Type.disable) {
            // The sheet is inflated from the application context, but its colors and strings come
            // from the fragment, which must be attached or requireContext throws.
            val context = WelaaaApplication.appContext
            val bottomSheetView: View = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_report, null)
            val imageView: ImageView = bottomSheetView.findViewById(R.id.bottomImage)
            imageView.setImageResource(R.drawable.ic_alert)

            // Only the title's color is set here; its text stays as the layout defines it.
            val positive = bottomSheetView.findViewById<TextView>(R.id.titleTextView)
            positive.setTextColor(
                getColor(
                    fragment.requireContext(),
                    R.color.offline_guide_bad_network_title
                )
            )

            bottomSheetView.findViewById<TextView>(R.id.subTitleTextView).apply {
                setTextColor(getColor(fragment.requireContext(), R.color.message_content))
                text = fragment.getString(R.string.network_error_subtitle)
            }
            CommonDialog(fragment.requireActivity()).apply {
                showCustomDialog(
                    mode = Common.Mode.DarkMode,
                    btnText = fragment.getString(R.string.confirm),
                    contentView = bottomSheetView,
                    onDialogCallback = DismissAction()
                )
                show(false)
            }

            return
        }
        fragment.contentViewModel.refreshAll()
    }

    /**
     * Both remaining callbacks are empty, so cancelling leaves the list as it is.
     */
    override fun cancelClick() {}

    override fun okClick(value: String) {}
}
