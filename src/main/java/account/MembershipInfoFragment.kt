/*
 * Drives a screen that either sums up what the user still holds (membership, family membership,
 * points) or shows a notice with a submit button. onCreateView reads the membership and family
 * state from Common, sends an APIOwnedPoint request with an OwnedPointCallback, and attaches a
 * FieldTextWatcher to the password field. refreshView uses those flags and ownedPoints to choose
 * which of two scroll containers is visible. updateSubmitButton enables the button from
 * passwordValid and, for email accounts, a non-empty password. Both methods read the same fields,
 * so the fields must be filled before either is called.
 */
package account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FormScrollBinding
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIOwnedPoint

class MembershipInfoFragment @SuppressLint("ValidFragment") internal constructor() :
    BaseFragment() {
    lateinit var binding: FormScrollBinding
    /**
     * Read by updateSubmitButton as one condition for enabling the button.
     */
    var passwordValid = false

    /**
     * Recomputed by refreshView; while it is true, updateSubmitButton leaves the button untouched.
     */
    var hasMembershipInfo = false
    /**
     * Starts at 0, so the points section stays hidden until a positive value is stored.
     */
    var ownedPoints = 0
    var isMembership = false
    var isFamilyMember = false

    override fun initViews() {
        attachTouchListener(this, binding.scrollView)
    }

    fun refreshView() {
        // Any one of the three conditions switches to the second container. Example: no
        // membership, no family membership and 0 points gives false, so the notice view is shown.
        hasMembershipInfo = isMembership || isFamilyMember || ownedPoints > 0
        if (hasMembershipInfo) {
            binding.scrollView.visibility = View.GONE
            binding.scrollTwo.visibility = View.VISIBLE
            if (isMembership || isFamilyMember) {
                binding.sectionFour.visibility = View.VISIBLE
                // Falls back to an empty label when membershipInfo or its nested fields are null.
                val mem = Common.membershipInfo?.membership_info?.current_membership_display_name ?: ""
                binding.labelFive.text = mem
                binding.labelFour.text =
                    if (isFamilyMember) getString(R.string.msg_family_membership_reset) else getString(
                        R.string.msg_membership_reset
                    )
            } else {
                binding.sectionFour.visibility = View.GONE
            }

            if (ownedPoints > 0) {
                binding.sectionThree.visibility = View.VISIBLE
                val pt = getString(R.string.msg_remind_point, ownedPoints)
                binding.labelThree.text = pt
                // The divider appears only when the points section and the membership section are
                // both visible.
                if (isMembership || isFamilyMember) {
                    binding.divider.visibility = View.VISIBLE
                } else {
                    binding.divider.visibility = View.GONE
                }
            } else {
                binding.sectionThree.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }

            // In this branch the button is enabled without any check of passwordValid.
            binding.sectionTwo.isEnabled = true
            binding.sectionTwo.setBackgroundResource(R.drawable.button_rounded_accent)
            val color = resources.getColor(R.color.text_main, null)
            binding.labelOne.setTextColor(color)
            val confirmMsg = getString(R.string.msg_confirm)
            binding.labelOne.text = confirmMsg
        } else {
            binding.scrollView.visibility = View.VISIBLE
            binding.scrollTwo.visibility = View.GONE

            val auth = Common.currentSocialType
            when (auth) {
                Common.SocialType.email -> {
                    val email = Pref.welaaaAuth?.profile?.email
                    binding.labelTwo.text = email
                }

                else -> {
                    // Non-email sign-ins show a title taken from the social type instead of an
                    // address.
                    val info = Common.currentSocialType.getInfoTitle(requireContext())
                    binding.labelTwo.text = info
                }
            }
            // Starts disabled; in this class only updateSubmitButton turns it back on.
            binding.sectionTwo.isEnabled = false

            // The password field appears only for email accounts, which matches the extra check in
            // updateSubmitButton.
            if (Common.currentSocialType == Common.SocialType.email) {
                binding.editTextPassword.visibility = View.VISIBLE
            } else {
                binding.editTextPassword.visibility = View.GONE
            }

            val notice = getString(R.string.msg_secession_desc)
            binding.labelOne.text = notice
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormScrollBinding.inflate(inflater, null, false)
        binding.fragment = this
        setupView(inflater, binding.root)

        isMembership = Common.isMembership
        // A null familyDict makes the comparison false, so isFamilyMember stays false.
        isFamilyMember = Common.familyDict?.type == Common.FamilyType.family_member
        // family members are treated as membership holders
        if (!isMembership && isFamilyMember) isMembership = true

        // Sent only after isMembership and isFamilyMember have been set.
        APIOwnedPoint.Request().send(this, OwnedPointCallback(this))

        binding.editTextPassword.addTextChangedListener(
            FieldTextWatcher(
                this,
                0
            )
        )

        return binding.root
    }

    fun updateSubmitButton() {
        // Returns early so that the summary view's enabled confirm button is not overwritten.
        if (hasMembershipInfo) return
        val checkPassword =
            Common.currentSocialType == Common.SocialType.email
        // Example: an email account with passwordValid true and an empty field gives ok false. A
        // social account with passwordValid true gives ok true whatever the field holds.
        val hasPassword = binding.editTextPassword.text.toString().isNotEmpty()
        // email accounts also need a password typed in
        val ok = if (checkPassword) passwordValid && hasPassword else passwordValid
        binding.sectionTwo.isEnabled = ok
        if (ok) {
            binding.sectionTwo.setBackgroundResource(R.drawable.button_rounded_accent)
            val color = resources.getColor(R.color.text_main, null)
            binding.labelOne.setTextColor(color)
        } else {
            binding.sectionTwo.setBackgroundResource(R.drawable.button_rounded_disabled)
            val color = resources.getColor(R.color.text_sub, null)
            binding.labelOne.setTextColor(color)
        }
    }
}
