package app.callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.databinding.InverseBindingListener
import app.databinding.EpubSettingsBinding3
import app.databinding.SignUpBinding
import app.dialog.DialogCallback
import app.viewer2.ViewerFragment

/**
 * Dialog and two-way binding callback shared by several screens; [kind] picks the target.
 * Kind 21: the viewer's write-settings permission dialog for manual brightness.
 * Kind 27: the sign-up form's text listener that writes titletextsub back to lastName.
 */
class CheckedListener(var target: Any?, val kind: Int) : DialogCallback, InverseBindingListener {
    override fun cancelClick() {
        when (kind) {
            21 -> {
                // Without the permission the switch goes back off.
                val binding = (target as ViewerFragment).binding!! as EpubSettingsBinding3
                binding.toggleSwitch.isChecked = false
            }
        }
    }

    override fun onChange() {
        val binding = target as SignUpBinding
        val text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.titletextsub)
        val viewModel = binding.viewModel
        if (viewModel != null) {
            val liveData = viewModel.lastName
            if (liveData != null) {
                liveData.setValue(text)
            }
        }
    }

    override fun okClick(text: String?) {
    }

    override fun okClick() {
        when (kind) {
            21 -> {
                val fragment = target as ViewerFragment
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.requireContext().packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
            15 -> {
                // Kind 15: the secession confirmation of a social account; confirming leaves.
                val fragment = target as account.MembershipInfoFragment
                kr.co.quasanex.youngkangapp.connection.request.APIDeleteMember.Request().send(fragment, account.DeleteMemberCallback(fragment))
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
