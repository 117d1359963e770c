/*
 * Confirms that the retention benefit was applied. Back press, header back click and onOK all
 * leave the screen the same way, by unwinding toward MembershipStatusFragment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.baseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HeaderBinding as MembershipCancellationDefenseSuccessBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class MembershipCancellationDefenseSuccessFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
    private lateinit var binding: MembershipCancellationDefenseSuccessBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MembershipCancellationDefenseSuccessBinding.inflate(inflater).apply {
            lifecycleOwner = this@MembershipCancellationDefenseSuccessFragment
        }
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
    }

    override fun onBackPressed(): Boolean {
        onOK()
        return false
    }

    override fun onBackClick() {
        onOK()
    }


    /**
     * Asks the activity to remove fragments back to MembershipStatusFragment, then calls
     * popFragment on the last fragment left in its list. Each step is skipped when baseActivity is
     * null or the list is null or empty.
     */
    fun onOK() {
        baseActivity?.removeBackToTargetFragment(MembershipStatusFragment::class.java)
        baseActivity?.getFragmentList()?.lastOrNull()?.popFragment()
    }
}
