/*
 * Inflates the cancellation notice layout and binds this fragment as the layout's viewModel.
 * CancellationDefenseResult later uses this fragment as its host to push the done screen.
 */
package app.membership2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CancellableButtonsBinding
import app.navigation.BaseFragment

@SuppressLint("ValidFragment")
class CancellationNoticeFragment : BaseFragment() {
    lateinit var binding: CancellableButtonsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CancellableButtonsBinding.inflate(inflater, null, false)

        binding.viewModel = this
        setupView(inflater, binding.root)
        return binding.root

    }

    override fun initViews() {
    }

}
