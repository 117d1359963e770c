package shared

import androidx.databinding.InverseBindingListener
import app.databinding.SettingsBinding3

/**
 * Two-way binding listener of the notification settings switches, selected by [kind]; kind 26
 * writes the badge switch (notice pushes) back into the view model's noticePushAgree.
 */
class MultiListener(private val owner: SettingsBinding3, private val kind: Int) : InverseBindingListener {

    override fun onChange() {
        when (kind) {
            26 -> {
                val checked = owner.badgeSwitch.isChecked
                // A binding without a view model drops the change.
                owner.viewModel?.noticePushAgree?.value = checked
            }
        }
    }
}
