/*
 * Shows a drawable-resource image in the membership join layout and exposes itself to the layout
 * as its model. Callers set imageRes and visible before the view is created; visible decides
 * whether frameView shows.
 */
package app.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.auth.OnboardingFragment
import app.databinding.MembershipBinding
import kr.co.quasanex.youngkangapp.R

class ResourceImageFragment: Fragment {
    /**
     * Stays 0 until a caller sets it, and setImageResource(0) leaves the icon empty.
     */
    var imageRes = 0
    var onboardingFragment: OnboardingFragment? = null
    var visible = false
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MembershipBinding

    @SuppressLint("ValidFragment")
    constructor()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout params are left for the container to
        // assign.
        val binding: MembershipBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership_join_image, null, false)

        binding.model = this

        this.binding = binding
        binding.let {
            it.iconView.setImageResource(imageRes)
            it.actionButton.isSelected = true
            it.frameView.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

        return binding.getRoot()
    }
}
