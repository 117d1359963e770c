/*
 * Shows the result of a finished membership cancellation. The title and description are built from
 * the signed-in profile name, and the membership end date is rendered as HTML. Text is bound once
 * in onCreateView from Pref and Common.membershipInfo, so it reflects those values as they were at
 * that moment. Back press and header back both go through onMoveToMain.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.baseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HeaderMenuBinding as MembershipCancellationSuccessBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import app.home2.MainTabFragment as MainFragment
import kr.co.quasanex.youngkangapp.R
class MembershipCancellationSuccessFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
    private lateinit var binding: MembershipCancellationSuccessBinding

    private fun bindUI() {
        // Every link of the name chain is nullable, so a null name can reach the format arguments
        // here and in the description below.
        binding.textViewTitle.text = getString(R.string.membership_cancel_success_title, Pref.welaaaAuth?.profile?.name)
        binding.textViewDescription.text = getString(R.string.membership_cancel_success_message, Pref.welaaaAuth?.profile?.name)
        // The end date is inserted into membership_end_date before loadHtml, so the whole
        // formatted string is treated as HTML.
        BindingUtils.loadHtml(binding.primaryText, getString(R.string.membership_end_date, Common.membershipInfo?.membership_info?.membership_end_date))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MembershipCancellationSuccessBinding.inflate(inflater).apply {
            lifecycleOwner = this@MembershipCancellationSuccessFragment
        }
        super.setContentView(inflater, binding.root)
        bindUI()
        return binding.root
    }

    override fun setContent() {
    }

    override fun onBackPressed(): Boolean {
        onMoveToMain()
        return false
    }

    override fun onBackClick() {
        onMoveToMain()
    }


    /**
     * Removes fragments back to MainFragment, then pops the last fragment still listed. Both steps
     * are skipped when baseActivity or its list is null.
     */
    fun onMoveToMain() {
        baseActivity?.removeBackToTargetFragment(MainFragment::class.java)
        baseActivity?.getFragmentList()?.lastOrNull()?.popFragment()
    }
}
