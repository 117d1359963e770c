/*
 * Routes dialog button clicks and a data-binding inverse listener to the stored target, choosing
 * the target's type by the integer kind. Kind 2 expects a SplashActivity, 14 a SettingsFragment
 * and 15 a StyleSettingsFragment, and a mismatched target fails its cast at click time. onChange
 * ignores kind and always treats the target as a sign-up binding.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.databinding.InverseBindingListener
import app.databinding.SignUpBinding
import app.databinding.SignUpBinding as SignUpBindingImpl
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import app.auth.EmailLoginFragment
import account.SettingsFragment
import app.badge.StyleSettingsFragment

/**
 * kind is fixed at construction, while target can be reassigned.
 */
class PolymorphicHolder(var target: Any?, val kind: Int) : DialogCallback, InverseBindingListener {
    override fun cancelClick() {
        when (kind) {
            2 -> {
                (target as SplashActivity).proceed()
            }
            // Cancel does nothing for any kind other than 2 or 15.
            15 -> {
                // The !! throws if the fragment's binding is null.
                val binding = (target as StyleSettingsFragment).binding!!
                binding.switchView.isChecked = false
            }
        }
    }
    override fun onChange() {
        val binding: SignUpBinding = target as SignUpBindingImpl
        val text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.thirdsubbox)
        val viewModel = binding.viewModel
        if (viewModel != null) {
            val liveData = viewModel.phone
            // If the view model or its phone LiveData is null, the edited text is dropped.
            if (liveData != null) {
                liveData.setValue(text)
            }
        }
    }

    /**
     * This text-taking variant does nothing for every kind.
     */
    override fun okClick(text: String?) {
    }

    override fun okClick() {
        when (kind) {
            2 -> {
                val activity = target as SplashActivity
                // Unlike cancel, this sets a URI on the activity's current intent before calling
                // proceed.
                activity.intent.setData(Uri.parse("sampleapp://app_detail_setting/"))
                activity.proceed()
            }
            14 -> {
                val fragment = target as SettingsFragment
                val context = fragment.requireContext()
                // Logs out before showing the email login screen.
                CommonLogic.onLogOut(context)
                fragment.pushFragment(EmailLoginFragment())
            }
            15 -> {
                val style = target as StyleSettingsFragment
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package URI opens the system write-settings screen for this app; NEW_TASK is
                // added to the intent.
                intent.setData(Uri.fromParts("package", style.requireContext().packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                style.startActivity(intent)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
