/*
 * Shows the family membership terms screen, where the user must tick an agreement box before the
 * action button sends the agreement to the server. initUI wires every listener, and the check
 * layout toggles a selected state that the action button reads when tapped. A selected button
 * posts APIPostLorreBexAgreement, and an "ok" result pushes FamilyMembershipInviteFragment onto
 * the hosting WelaaaBaseActivity and logs an analytics event. An unselected button only shows an
 * alert dialog. Tapping the label opens a terms detail panel, and its close button hides it again.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.family

import app.databinding.PressableButtonsBinding as FragmentFamilyMembershipStartBinding
import kr.co.quasanex.youngkangapp.R
import android.graphics.Color
import android.os.Bundle
import android.text.ParcelableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPostLorreBexAgreement
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class FamilyMembershipStartFragment : WelaaaBaseFragment() {

    private lateinit var binding: FragmentFamilyMembershipStartBinding

    private fun initUI() {
        // Only the coloredText part of the full agreement sentence is styled, with a fixed
        // foreground color and an underline, both applied through BindingUtils.applySpan.
        val fullText = getString(R.string.family_membership_agree)
        val coloredText = getString(R.string.family_membership_detail)
        binding.labelText.text = BindingUtils.applySpan(
            fullText,
            coloredText,
            arrayOf<ParcelableSpan>(ForegroundColorSpan(Color.parseColor("#00c73c")), UnderlineSpan()),
            0, false
        )
        binding.agreeCheckLayout.setOnClickListener {
            // The check image's selected flag drives the state, and the action button copies it so
            // its look and its click branch stay in step with the checkbox.
            binding.agreeCheckImage.isSelected = !binding.agreeCheckImage.isSelected
            binding.actionButton.isSelected = binding.agreeCheckImage.isSelected
        }
        binding.actionButton.setOnClickListener {
            // The branch reads the button's own isSelected, not a separate field, so the request
            // goes out only while the box is ticked.
            when (it.isSelected) {
                true -> sendFamilyMembershipAgreeRequest()
                false -> {
                    TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                        title = getString(R.string.family_membership_agree_alert_title),
                        message = getString(R.string.membership_is_free),
                         okTitle = getString(R.string.str_confirm),
                        listener = null
                    ).show(true)
                }
            }
        }
        binding.labelText.setOnClickListener {
            // bringToFront lifts the panel above its siblings in the same parent before it is
            // shown.
            binding.termsDetailLayout.bringToFront()
            binding.termsDetailLayout.visibility = android.view.View.VISIBLE
        }
        binding.termsDetailCloseButton.setOnClickListener {
            binding.termsDetailLayout.visibility = android.view.View.GONE
        }

    }

    private fun sendFamilyMembershipAgreeRequest() {
        APIPostLorreBexAgreement.Request().send(
            this,
            object : APIClient.Result<APIPostLorreBexAgreement.Response> {
                override fun onSuccess(
                    code: Int,
                    response: APIPostLorreBexAgreement.Response?
                ) {
                    // Any other result, including a null response, leaves the user on this screen
                    // with no message.
                    if (response?.result == "ok") {
                        (requireActivity() as WelaaaBaseActivity).pushFragment(FamilyMembershipInviteFragment())
                        TrackingLogic.logAnalyticsLogEvent("Family_terms_agree_click", emptyMap())
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    override fun setContent() {
        initUI()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFamilyMembershipStartBinding.inflate(inflater, container, false)
        super.setContentView(inflater, binding.root)

        return binding.root
    }
}
