/*
 * Shows the membership notice screen. It fills three texts from the user's profile name and the
 * membership end date, and routes the hardware back and header back through goBack to the main tab
 * screen.
 */
package app.membership2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HeaderMenuBinding
import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import app.navigation.BaseFragment

@SuppressLint("ValidFragment")
class MembershipInfoFragment : BaseFragment() {
    lateinit var binding: HeaderMenuBinding

    override fun isBackAllowed(): Boolean {
        goBack()
        return false
    }

    override fun onBackClick() {
        goBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HeaderMenuBinding.inflate(inflater, null, false)


        binding.viewModel = this
        setupView(inflater, binding.root)
        // The name is read from Pref when the view is created, so a later profile change is not
        // shown until the view is created again.
        val remainText = getString(R.string.membership_badge, Pref.welaaaAuth?.profile?.name)
        binding.tertiaryText.text = remainText

        val descText = getString(R.string.membership_alert_text_three, Pref.welaaaAuth?.profile?.name)
        binding.secondaryText.text = descText

        // The end date is read from the shared Common.membershipInfo at creation time and rendered
        // as HTML.
        BindingUtils.loadHtml(binding.primaryText, getString(R.string.membership_cancel_desc, Common.membershipInfo?.membership_info?.membership_end_date))


        return binding.root
    }


    override fun initViews() {
    }

    /**
     * Pops fragments until MainTabFragment is on top, then lets the last fragment navigate back
     * itself. Both isBackAllowed and onBackClick end up here.
     */
    fun goBack() {
        baseActivity?.popUntil(MainTabFragment::class.java)
        baseActivity?.fragmentStack?.let {
            (it.lastOrNull() as BaseFragment?)?.navigateBack()
        }

    }
}
