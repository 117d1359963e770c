/*
 * Final screen of the family invitation flow. On setup it removes the invite screen's type from
 * the activity's back targets. Its single button then asks the activity to remove fragments back
 * to the main tab fragment. The binding is inflated in onCreateView and used by initUI.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.ButtonBinding as FragmentFamilyMembershipInviteDoneBinding

import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import app.home2.MainTabFragment as MainFragment

class FamilyMembershipInviteDoneFragment : WelaaaBaseFragment() {

    /**
     * initUI dereferences this, so it must be assigned before setContent reaches initUI; otherwise
     * the lateinit access throws.
     */
    private lateinit var binding: FragmentFamilyMembershipInviteDoneBinding

    override fun setContent() {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(FamilyMembershipInviteFragment::class.java)
        initUI()
    }

    private fun initUI() {
        binding.actionButton.setOnClickListener {
            (requireActivity() as WelaaaBaseActivity).removeToTargetFragment(MainFragment::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFamilyMembershipInviteDoneBinding.inflate(layoutInflater, container, false)
        setContentView(layoutInflater, binding.root)

        return binding.root
    }
}
