package app.lorrebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonBindingBase
import kr.co.quasanex.youngkangapp.R
import app.membership2.MembershipSheetCloseClickListener
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity

/**
 * Guide screen. The host activity must be a FragmentStackActivity, or the cast in initViews
 * throws. The InviteFragment under it leaves the stack through openDelayed.
 */
internal class InviteGuideFragment : BaseFragment() {
    lateinit var binding: ButtonBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.button_binding, container, false)
        setupView(layoutInflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        (requireActivity() as FragmentStackActivity).openDelayed(InviteFragment::class.java)
        binding.actionButton.setOnClickListener(MembershipSheetCloseClickListener(this))
    }
}
