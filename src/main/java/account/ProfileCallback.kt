/*
 * Observes the AccountInfoFragment LiveData streams, with the type fixed at construction choosing
 * the branch. Branch 0 builds the profile header from the login type, preferences and
 * Common.userInfo. Branch 1 warns that the email already exists. Branch 2 updates the save
 * container. Every other type shows an email list. Each branch uses fragment.binding!!, so it
 * relies on observers being tied to the view's lifecycle.
 */
package account

import app.action.NoOpAction as DismissAction
import android.app.Activity
import android.telephony.PhoneNumberUtils
import android.view.Gravity
import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

internal class ProfileCallback(
    private val fragment: AccountInfoFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // The emitted value is cast but never read; the header comes from Common and Pref
                // instead.
                val response = it as APIUserInfo.Response?

                fragment.binding!!.apply {
                    // This local type shadows the class's type field inside the block.
                    val type = Common.currentSocialType
                    iconView.setImageResource(type.imageResource)
                    when (type) {
                        Common.SocialType.email -> hintText.text = Pref.welaaaAuth?.profile?.email
                        else -> hintText.text = (type.getLoginTitle(fragment.requireContext()))
                    }

                    // For these four last-used login types, the icon is hidden and the generic
                    // external-account text replaces the hint set just above.
                    if (Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn" || Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme") {
                        iconView.visibility = View.GONE
                        hintText.text = fragment.getString(R.string.external_account)
                    }
                    val userInfo = Common.userInfo
                    actionText.text = Pref.welaaaAuth?.profile?.name
                    textViewCertified.visibility = if (userInfo?.is_verified.toBoolean()) View.VISIBLE else View.GONE
                    // The email row is shown for every login type except email and cylearn.
                    linearLayoutEmail.visibility =
                        if (Common.currentSocialType != Common.SocialType.email && Common.currentSocialType != Common.SocialType.cylearn) View.VISIBLE else View.GONE
                    // Without a mobile number, footerText keeps whatever text it already had.
                    // Otherwise the number is formatted using the KR region rules.
                    if (!userInfo?.mobile_no.isNullOrEmpty()) {
                        footerText.text = PhoneNumberUtils.formatNumber(userInfo?.mobile_no, "KR")
                    }
                }
            }

            1 -> {
                // The value is unused; the dialog appears for every emission of this stream.
                val userInfo = it as APIUserInfo.Response?

                val dlg = CommonDialog(fragment.context as Activity)
                dlg.showGravityMessage(
                    Common.Mode.LightMode, Gravity.NO_GRAVITY, fragment.getString(R.string.commondlg_title_Y), fragment.getString(
                        R.string.email_exists
                    ), fragment.getString(R.string.commondlg_btn_ok), DismissAction(0)
                )
                dlg.show(true)

                fragment.binding!!.apply {
                    // Selected and clickable always change together, and both are true only when
                    // the edited email differs from the stored one. For example, if both are
                    // "a@x", the container is disabled.
                    resultContainer.setSelected(fragment.viewModel.initialEmail.value != Common.userInfo?.email)
                    resultContainer.setClickable(fragment.viewModel.initialEmail.value != Common.userInfo?.email)

                    searchInput.clearFocus()
                }
            }

            2 -> {
                // The emitted string is unused; the comparison reads the view model's current
                // value.
                val value = it as String?
                fragment.binding!!.apply {

                    resultContainer.setSelected(fragment.viewModel.initialEmail.value != Common.userInfo?.email)
                    resultContainer.setClickable(fragment.viewModel.initialEmail.value != Common.userInfo?.email)
                }
            }

            else -> {
                // This is an unchecked cast. A null or empty list reaches the run block, which
                // hides the message and clears its text.
                val emailList = it as List<String>?
                fragment.binding!!.apply {

                    textViewEmailMessage.visibility = View.GONE

                    emailList?.takeIf { it.isNotEmpty() }?.let {
                        var resultString = ""
                        // mapIndexed is used only for its side effects, and its result is
                        // discarded. For example, ["a","b","c"] becomes "a\nb\nc" with no trailing
                        // newline, the same as joinToString("\n").
                        it.mapIndexed { i, s ->
                            var string = s
                            if (i != it.size - 1) string += "\n"
                            resultString += string
                        }

                        textViewEmailMessage.visibility = View.VISIBLE
                        textViewEmailMessage.text = resultString
                    } ?: run {
                        textViewEmailMessage.visibility = View.GONE
                        textViewEmailMessage.text = ""
                    }

                }
            }
        }
    }

}
