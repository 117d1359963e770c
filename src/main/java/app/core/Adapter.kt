/*
 * Routes two kinds of events to whatever object was passed in as target, with kind choosing how
 * okClick treats it. For dialog confirmations with kind 13, target is cast to a
 * FileDetailFragment. If the network is off, a warning dialog is shown; otherwise the fragment's
 * view model is refreshed. For data-binding change events, onChange ignores kind, casts target to
 * a binding, and copies one text field into the view model's birthday value.
 */
package app.core

import app.dialog.CommonDialog as AppDialog
import app.dialog.DialogCallback
import app.browse.FileDetailFragment
import app.databinding.SignUpBinding as TextBinding
import app.databinding.SignUpBinding as TextBindingImpl
import app.util.AppUtil
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver

class Adapter: DialogCallback, InverseBindingListener {
    /**
     * The caller must pair kind with a matching target type, because the handlers cast target
     * without checking and a mismatch throws ClassCastException.
     */
    constructor(any: Any?, type: Int) {
        kind = type
        target = any
    }
    // Selects which of the merged roles this instance plays.
    @JvmField
    var kind: Int = -1
    @JvmField
    var target: Any? = null

    override fun cancelClick() {
        when (kind) {
        }
    }

    override fun okClick(text: String) {
    }

    /**
     * Only kind 13 is handled here, and any other kind throws IllegalArgumentException.
     */
    override fun okClick() {
        when (kind) {
            13 -> {
                val frag = target as FileDetailFragment
                // When the network is disabled, the refresh is skipped and the user gets a warning
                // dialog instead.
                if (AppUtil.getCurrentNetworkType() == NetworkCheckReceiver.Type.disable) {
                    val appContext = WelaaaApplication.context
                    // The layout is inflated from the application context with a null parent, and
                    // is then attached through the custom dialog below.
                    val alertDialogView = LayoutInflater.from(appContext).inflate(
                        R.layout.custom_network_check_dialog, null
                    )
                    alertDialogView.findViewById<ImageView>(R.id.iv_image).setImageResource(
                        R.drawable.warning_network
                    )
                    alertDialogView.findViewById<TextView>(R.id.tv_title)
                        .setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.color_666666))
                    alertDialogView.findViewById<TextView>(R.id.tv_context)
                        .setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.color_290F2A))
                    alertDialogView.findViewById<TextView>(R.id.tv_context)
                        .text = frag.getString(R.string.dialog_message__network_off)

                    val dialog = AppDialog(frag.requireActivity())
                    // The empty DialogCallback means pressing the button runs no extra code from
                    // this class.
                    dialog.showCustomDialog(
                        Common.Mode.DarkMode,
                        alertDialogView,
                        frag.getString(R.string.onboarding__login__ok),
                        DialogCallback {}
                    )

                    dialog.showDialog(false)
                } else {
                    // With any active network, all of the fragment's data is reloaded.
                    frag.viewModel.refreshAll()
                }

            }
            else -> throw IllegalArgumentException("kind $kind")
        }

    }

    /**
     * Pushes the current text of fourthsubbox into viewModel.birthday. If the viewModel or
     * birthday is null, nothing is written.
     */
    override fun onChange() {
        val textBinding: TextBinding = target as TextBindingImpl

        val str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textBinding.fourthsubbox)

        val viewModel = textBinding.viewModel
        if (viewModel != null) {
            val texts = viewModel.birthday
            if (texts != null) {
                texts.setValue(str)
            }
        }
    }

}
