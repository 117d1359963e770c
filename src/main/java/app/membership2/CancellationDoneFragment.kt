/*
 * Shows the cancellation-done screen. The hardware back and the header back both go through
 * goBack, which unwinds the fragment stack to the membership history screen.
 */
package app.membership2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HeaderBinding
import app.navigation.BaseFragment

@SuppressLint("ValidFragment")
class CancellationDoneFragment : BaseFragment() {
    lateinit var binding: HeaderBinding

    /**
     * Back is always consumed here, because goBack has already done the navigation itself.
     */
    override fun isBackAllowed(): Boolean {
        goBack()
        return false
    }

    override fun onBackClick() {
        goBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HeaderBinding.inflate(inflater, null, false)

        binding.viewModel = this
        setupView(inflater, binding.root)
        return binding.root

    }

    override fun initViews() {
    }

    /**
     * Pops fragments until MembershipHistoryFragment is on top, then asks whichever fragment is
     * last on the stack to navigate back itself. If the stack is empty or missing, nothing more
     * happens.
     */
    fun goBack() {
        baseActivity?.popUntil(MembershipHistoryFragment::class.java)
        baseActivity?.fragmentStack?.let {
            (it.lastOrNull() as BaseFragment?)?.navigateBack()
        }
    }

}
